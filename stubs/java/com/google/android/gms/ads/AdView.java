// Plain stand-in for the ad service's banner view: it shows an empty area, fetches nothing and
// keeps the last request it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import e.b.b.a.a.d_2;

public class AdView extends View {

    public d_2 request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for request. */
    public void a(d_2 request) {
        // Unlike the real banner, no ad listener is ever told of a load.
        this.request = request;
    }
}
