package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public interface MediationNativeListener {

    void a(NativeCustomTemplateAd ad);

    void a(NativeCustomTemplateAd ad, String text);

    /**
     * Deprecated overload; the next method takes a UnifiedNativeAdMapper mapper instead of
     * NativeAdMapper.
     */
    @Deprecated
    void a(MediationNativeAdapter adapter, NativeAdMapper mapper);

    void a(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper);

    void c(int code);

    void k();

    void l();

    void m();

    void n();

    void o();
}
