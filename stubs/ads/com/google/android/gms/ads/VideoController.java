// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): it never fills an ad and calls no listener.
package com.google.android.gms.ads;

public class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /**
     * Always false in this stub; the real one reports whether the loaded ad has video.
     */
    public boolean hasVideoContent() {
        return false;
    }
}
