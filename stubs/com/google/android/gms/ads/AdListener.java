package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: empty callbacks for the app to override.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
