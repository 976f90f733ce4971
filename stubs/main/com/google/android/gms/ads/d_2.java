// Stand-in for the Google Mobile Ads SDK: an ad request, built with d_2.a_2. It carries nothing.
package com.google.android.gms.ads;

public class d_2 {

    d_2() {
    }

    /**
     * Builder for d_2.
     */
    public static class a_2 {

        public a_2() {
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
