// Plain stand-in for the ad service's ad request and its builder.
package e.b.b.a.a;

import e.b.b.a.e.d.h_2;

public class d_2 {

    public final h_2 a = new h_2();

    public static class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
