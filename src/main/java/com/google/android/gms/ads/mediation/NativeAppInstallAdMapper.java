package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/**
 * Deprecated NativeAdMapper subclass; m is a primitive double, so it is never null.
 */
@Deprecated
public class NativeAppInstallAdMapper extends NativeAdMapper {

    public String h;
    public List<NativeAd.Image> i;
    public String j;
    public NativeAd.Image k;
    public String l;
    public double m;
    public String n;
    public String o;
}
