// Stand-in for the Google Mobile Ads SDK: the interstitial ad object. Nothing is ever loaded,
// shown or sent anywhere; it only remembers what it was given.
package com.google.android.gms.ads;

import android.content.Context;

public class i_2 {

    /**
     * The ad slot; it never holds a loaded ad.
     */
    public final InterstitialSlot a = new InterstitialSlot();

    private final Context context;
    private String adUnitId;
    private b_2 listener;

    public i_2(Context context) {
        this.context = context;
    }

    /**
     * Stores the ad unit id.
     */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Stores the listener; it is never called.
     */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads nothing.
     */
    public void a(d_2 request) {
    }
}
