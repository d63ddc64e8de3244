// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): it never fills an ad and calls no listener.
package com.facebook.ads;

/**
 * No members in this stub; the real Ad interface declares loadAd and destroy.
 */
public interface Ad {
}
