// Plain stand-in for the ad service's ad listener.
package e.b.b.a.a;

public abstract class b {

    /** The ad was closed. */
    public void a() {
    }

    public void d() {
    }
}
