// Stand-in for the Google Mobile Ads SDK: an ad request, built with AdRequest.Builder. It carries
// nothing.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
