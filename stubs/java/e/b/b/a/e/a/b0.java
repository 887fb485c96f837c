// Plain stand-in for the ad service's entry point.
package e.b.b.a.e.a;

import android.content.Context;

public class b0 {

    private static final b0 instance = new b0();

    public String appId;

    public static b0 a() {
        return instance;
    }

    /** Starts the ad service for appId. */
    public void a(Context context, String appId) {
        this.appId = appId;
    }
}
