// Stand-in for the Google Mobile Ads SDK: the ad event listener. Every callback is a no-op; the
// stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }
}
