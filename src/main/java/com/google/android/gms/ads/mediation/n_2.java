package com.google.android.gms.ads.mediation;

public interface n_2 {

    void a(bp.i_2 ad);

    void a(bp.i_2 ad, String text);

    /**
     * Deprecated overload; the next method takes a v_2 mapper instead of q_2.
     */
    @Deprecated
    void a(MediationNativeAdapter adapter, q_2 mapper);

    void a(MediationNativeAdapter adapter, v_2 mapper);

    void c(int code);

    void k();

    void l();

    void m();

    void n();

    void o();
}
