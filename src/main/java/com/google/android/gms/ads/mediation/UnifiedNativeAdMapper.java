/*
 * Holds public, mutable fields that callers read and write directly; no code here reads any of
 * them.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.internal.ads.pj;

import java.util.List;

@pj
public class UnifiedNativeAdMapper {

    public String a;
    public List<NativeAd.Image> b;
    public String c;
    public NativeAd.Image d;
    public String e;
    public String f;
    /**
     * g is a boxed Double, so unlike NativeAppInstallAdMapper.m it can be null.
     */
    public Double g;
    public String h;
    public String i;
    public VideoController j;
    public boolean k;
    public View l;
    public View m;
    public Object n;
    public boolean p;
    public boolean q;
    /**
     * The only field set at construction: it starts as an empty Bundle, while the other references
     * start null.
     */
    public Bundle o = new Bundle();

    /**
     * The body is empty, so calling it changes nothing.
     */
    public void a(View view) {
    }

}
