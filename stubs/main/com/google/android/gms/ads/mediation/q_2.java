// Stand-in for the Google Mobile Ads SDK mediation API: base type of the native ad mappers r_2 and
// s_2; it holds nothing.
package com.google.android.gms.ads.mediation;

public class q_2 {
}
