package com.google.android.gms.ads.mediation;

import java.util.List;

/**
 * Deprecated q_2 subclass; h through l have the same names and types as r_2.
 */
@Deprecated
public class s_2 extends q_2 {

    public String h;
    public List<bp.c_2.b_2> i;
    public String j;
    public bp.c_2.b_2 k;
    public String l;
    public String m;
}
