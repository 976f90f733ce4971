// Stand-in for the Google Mobile Ads SDK (native ad types): the native ad, whose nested Image is the
// image type listed by the mappers NativeAppInstallAdMapper, NativeContentAdMapper and
// UnifiedNativeAdMapper; types only.
package com.google.android.gms.ads.formats;

public class NativeAd {

    public static class Image {
    }
}
