// Stand-in for the Google Mobile Ads SDK: the interstitial ad object. Nothing is ever loaded,
// shown or sent anywhere.
package com.google.android.gms.ads;

import android.content.Context;

public class i_2 {

    /**
     * The ad slot; it never holds a loaded ad.
     */
    public final InterstitialSlot a = new InterstitialSlot();

    public i_2(Context context) {
    }

    /**
     * Takes the ad unit id and keeps nothing.
     */
    public void a(String adUnitId) {
    }

    /**
     * Takes the listener; it is never called.
     */
    public void a(b_2 listener) {
    }

    /**
     * Loads nothing.
     */
    public void a(d_2 request) {
    }
}
