// A plain stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served classes fail the
// JVM verifier: no ad is ever loaded, every load ends in onError.
package com.facebook.ads;

/**
 * Callbacks of a native ad's load.
 */
public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
