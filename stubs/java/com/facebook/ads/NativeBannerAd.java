// A plain stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served classes fail the
// JVM verifier: no ad is ever loaded, every load ends in onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A native banner ad for one placement. With no ad network here, loadAd() answers no fill: the
 * listener's onError runs on the main thread, as a failed request's would.
 */
public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** No request here ever fills, so no ad is loaded. */
    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, new AdError(1001, "No fill"));
        });
    }
}
