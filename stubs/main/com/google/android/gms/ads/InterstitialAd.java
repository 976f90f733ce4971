// Stand-in for the Google Mobile Ads SDK: the interstitial ad object. Nothing is ever loaded,
// shown or sent anywhere.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Takes the ad unit id and keeps nothing.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Takes the listener; it is never called.
     */
    public void setAdListener(AdListener listener) {
    }

    /**
     * Loads nothing.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * Whether an ad is loaded: always false.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the ad: does nothing.
     */
    public void show() {
    }
}
