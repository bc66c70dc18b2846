package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view: an empty view that logs the requests it would
 * send.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("GoogleMobileAds", "load banner " + adRequest);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
