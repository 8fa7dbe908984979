// A plain stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served classes fail the
// JVM verifier: no ad is ever loaded, every load ends in onError.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Renders a loaded banner ad into a template view.
 */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    /**
     * No ad is ever loaded here, so there is no view: null, which the caller reports as a failed ad.
     */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        return null;
    }
}
