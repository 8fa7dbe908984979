/*
 * Loads a Facebook native banner ad and renders it with the SDK's HEIGHT_120 template, styled with
 * app colors. loadAd reuses the banner kept in AdHolder if it finished loading within the last 30
 * minutes. Otherwise it creates a new banner, stores it in AdHolder at once and starts loading it.
 * The SDK then calls back into this object, which records the shared load time and passes load,
 * error and click events on to the listener.
 */
package id.caller.viewcaller.features.windows.presentation.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import id.caller.viewcaller.R;

import timber.log.Timber;

public class FacebookNativeAd extends NativeAd implements com.facebook.ads.NativeAdListener {

    /**
     * Static and shared by every instance; the AdMob class keeps its own separate timer.
     */
    protected static final long CACHE_TIME = 1800000L; // 30 min
    protected static long lastTimeLoaded;

    private String adId;

    public FacebookNativeAd(String adId, Context context, ViewGroup root, NativeAd.NativeAdListener listener) {
        super(context, root, listener);
        this.adId = adId;
    }

    @Override
    public void loadAd() {
        // The ad is stored before it loads. A pending or failed ad is not reused, because it
        // reports that it is not loaded.
        if (AdHolder.getInstance().getFbAd() != null && AdHolder.getInstance().getFbAd().isAdLoaded()
                && System.currentTimeMillis() - lastTimeLoaded <= CACHE_TIME) {
            // The held ad may still report to an earlier instance, so its listener is pointed
            // here; later clicks and errors then reach this object's listener.
            AdHolder.getInstance().getFbAd().setAdListener(this);
            if (nativeAdListener != null) {
                nativeAdListener.onAdLoaded();
            }
        } else {
            NativeBannerAd fbAd = new NativeBannerAd(context, adId);
            fbAd.setAdListener(this);
            AdHolder.getInstance().setFbAd(fbAd);
            fbAd.loadAd();
        }
    }

    @Override
    public void resetAd() {
        AdHolder.getInstance().resetAds();
    }

    @Override
    public View getAdView() {
        Context context = root.getContext();
        // Reads whatever banner AdHolder holds; the flow only calls this after onAdLoaded, so it
        // normally holds a loaded banner.
        NativeBannerAd fbAd = AdHolder.getInstance().getFbAd();

        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(context.getResources().getColor(R.color.white))
                .setTitleTextColor(context.getResources().getColor(R.color.blackTransparent))
                .setButtonBorderColor(context.getResources().getColor(R.color.colorPrimary))
                .setButtonTextColor(context.getResources().getColor(R.color.colorPrimary))
                .setDescriptionTextColor(context.getResources().getColor(R.color.grayText))
                .setButtonColor(context.getResources().getColor(android.R.color.transparent));
        return NativeBannerAdView.render(root.getContext(), fbAd, NativeBannerAdView.Type.HEIGHT_120, viewAttributes);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The SDK's error code and message are logged under the Facebook tag before the failure is
        // reported, which lets the manager try its next ad source.
        Timber.tag("Facebook").e("Error %s: %s", adError.getErrorCode(), adError.getErrorMessage());
        if (nativeAdListener != null) {
            nativeAdListener.onAdFailed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the time is recorded here, because loadAd already stored the ad itself in AdHolder.
        lastTimeLoaded = System.currentTimeMillis();
        if (nativeAdListener != null) {
            nativeAdListener.onAdLoaded();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (nativeAdListener != null) {
            nativeAdListener.onAdClicked();
        }
    }

    /**
     * Impressions and media downloads need no handling here.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

}
