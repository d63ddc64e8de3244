// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): it never fills an ad and calls no listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * This is empty in the stub; the real loadAd requests an ad for the placement.
     */
    public void loadAd() {
    }
}
