/*
 * Ad listener tied to one MainActivity: when the ad service calls a(), it loads a new interstitial
 * into the activity's interstitialAd using a fresh default request.
 */
package app.main;

import com.dordabex.randomchat2.MainActivity;

import e.b.b.a.a.d_2;
import e.b.b.a.a.h_2;

/**
 * Ad callbacks tied to one MainActivity; d() is left empty.
 */
public class InterstitialAdListener extends e.b.b.a.a.b {
    public final MainActivity activity;

    // Loads a new interstitial ad into the activity's ad
    @Override
    public void a() {
        h_2 interstitialAd = activity.interstitialAd;
        // A new default request is built on every call.
        d_2 adRequest = new d_2.a().a();
        // The activity's interstitialAd must already be set when a() fires, or this line throws a
        // NullPointerException.
        interstitialAd.a.a(adRequest.a);
    }

    @Override
    public void d() {
    }

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
