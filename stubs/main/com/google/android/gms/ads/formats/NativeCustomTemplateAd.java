// Stand-in for the Google Mobile Ads SDK (native ad types): the ad handed to the mediation
// listener MediationNativeListener; a type only.
package com.google.android.gms.ads.formats;

public class NativeCustomTemplateAd {
}
