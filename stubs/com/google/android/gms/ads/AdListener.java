/* Stands in for the Google Mobile Ads SDK: it serves blank ads and reaches no server. */
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK's AdListener also has callbacks such as onAdLoaded.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
