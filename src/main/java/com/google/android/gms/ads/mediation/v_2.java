package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.pj;

import java.util.List;

@pj
public class v_2 {

    public String a;
    public List<bp.c_2.b_2> b;
    public String c;
    public bp.c_2.b_2 d;
    public String e;
    public String f;
    /**
     * g is a boxed Double, so unlike r_2.m it can be null.
     */
    public Double g;
    public String h;
    public String i;
    public com.google.android.gms.ads.j_2 j;
    public boolean k;
    public View l;
    public View m;
    public Object n;
    public boolean p;
    public boolean q;
    /**
     * o starts as an empty Bundle rather than null, so callers can read it without a null check.
     */
    public Bundle o = new Bundle();

    /**
     * This does nothing here.
     */
    public void a(View view) {
    }

}
