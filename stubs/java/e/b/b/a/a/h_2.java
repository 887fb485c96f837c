// Plain stand-in for the ad service's interstitial ad: a load succeeds at once with no network, and
// a shown ad closes again at once and tells its listener.
package e.b.b.a.a;

import android.content.Context;

public class h_2 {

    public final Ad a = new Ad();
    public String adUnitId;
    public b listener;

    public h_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public class Ad {
        public int loads;
        public int shows;
        public boolean loaded;

        /** Loads an ad for request. */
        public void a(e.b.b.a.e.d.h_2 request) {
            loads++;
            loaded = true;
        }

        /** Whether an ad is loaded. */
        public boolean b() {
            return loaded;
        }

        /** Shows the loaded ad. */
        public void c() {
            loaded = false;
            shows++;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
