package com.google.android.gms.ads.mediation;

import java.util.List;

/**
 * Deprecated q_2 subclass; m is a primitive double, so it is never null.
 */
@Deprecated
public class r_2 extends q_2 {

    public String h;
    public List<bp.c_2.b_2> i;
    public String j;
    public bp.c_2.b_2 k;
    public String l;
    public double m;
    public String n;
    public String o;
}
