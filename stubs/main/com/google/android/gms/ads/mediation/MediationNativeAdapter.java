// Stand-in for the Google Mobile Ads SDK mediation API: marker type for a native ad adapter.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
