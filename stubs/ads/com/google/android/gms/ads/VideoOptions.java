// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): it never fills an ad and calls no listener.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * The stub ignores the argument; the real builder keeps it for the built options.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
