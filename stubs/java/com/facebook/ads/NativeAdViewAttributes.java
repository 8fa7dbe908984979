// A plain stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served classes fail the
// JVM verifier: no ad is ever loaded, every load ends in onError.
package com.facebook.ads;

/**
 * Colours of the rendered ad template; with no ad ever loaded nothing reads them.
 */
public class NativeAdViewAttributes {
    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }
}
