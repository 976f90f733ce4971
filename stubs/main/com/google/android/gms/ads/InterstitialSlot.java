// Stand-in for the Google Mobile Ads SDK: the state behind i_2.a, which never holds a loaded ad.
package com.google.android.gms.ads;

public class InterstitialSlot {

    InterstitialSlot() {
    }

    /**
     * Whether an ad is loaded: always false.
     */
    public boolean a() {
        return false;
    }

    /**
     * Shows the ad: does nothing.
     */
    public void c() {
    }
}
