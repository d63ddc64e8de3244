// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): it never fills an ad and calls no listener.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        // This is fixed text in the stub; the real AdError gives the actual failure's message.
        return "No fill: this stand-in never loads an ad";
    }
}
