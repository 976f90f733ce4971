// Stand-in for the Google Mobile Ads SDK mediation API: base type of the native ad mappers
// NativeAppInstallAdMapper and NativeContentAdMapper; it holds nothing.
package com.google.android.gms.ads.mediation;

public class NativeAdMapper {
}
