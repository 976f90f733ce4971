// Stand-in for the Google Mobile Ads SDK: a type used by the native ad mapper
// (UnifiedNativeAdMapper.j); it holds nothing.
package com.google.android.gms.ads;

public class VideoController {
}
