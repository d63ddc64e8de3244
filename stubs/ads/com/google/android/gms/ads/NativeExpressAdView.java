// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): it never fills an ad and calls no listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    private final VideoController videoController = new VideoController();

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoOptions(VideoOptions options) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * This is empty in the stub; the real view fetches a native express ad.
     */
    public void loadAd(AdRequest request) {
    }
}
