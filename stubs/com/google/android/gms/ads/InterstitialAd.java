/* Stands in for the Google Mobile Ads SDK: it serves blank ads and reaches no server. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad: a blank one has nothing to see, so show() closes it at once. */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once; the SDK calls it when the user closes the ad.
     */
    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "blank interstitial shown and closed");
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
