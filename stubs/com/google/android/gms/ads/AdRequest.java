/* Stands in for the Google Mobile Ads SDK: it serves blank ads and reaches no server. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
