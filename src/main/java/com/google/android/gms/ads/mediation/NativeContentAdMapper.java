package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/**
 * Deprecated NativeAdMapper subclass; h through l have the same names and types as
 * NativeAppInstallAdMapper.
 */
@Deprecated
public class NativeContentAdMapper extends NativeAdMapper {

    public String h;
    public List<NativeAd.Image> i;
    public String j;
    public NativeAd.Image k;
    public String l;
    public String m;
}
