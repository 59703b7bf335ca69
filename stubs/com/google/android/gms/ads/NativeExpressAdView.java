/* Stands in for the Google Mobile Ads SDK: it serves blank ads and reaches no server. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A native ad: a loaded blank ad shows as a grey box. */
public class NativeExpressAdView extends View {
    private VideoOptions videoOptions;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns grey at once; the SDK's loadAd fetches an ad asynchronously over the network.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.GRAY);
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }
}
