/*
 * Runs the ad sources one after another in list order. It loads the source at currentAdPosition
 * and shows it as soon as that source reports loaded. On a failure it moves to the next source,
 * and it reports failure upward only after the last one. Every source is created with this manager
 * as its listener, so all callbacks come back here. The list holds a single Facebook source, so
 * its first failure goes straight to the outer listener.
 */
package id.caller.viewcaller.features.windows.presentation.ads;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NativeAdsManager implements NativeAd.NativeAdListener {

    private List<NativeAd> nativeAds;
    private AdsManagerListener adsManagerListener;
    /**
     * Index into nativeAds; it only ever increases, so one manager goes through its sources once.
     */
    private int currentAdPosition;
    private Context context;
    private ViewGroup root;


    public interface AdsManagerListener {
        void onAdShown();

        void onAdFailed();

        void onAdClicked();
    }

    public NativeAdsManager(Context context, ViewGroup root, AdsManagerListener adsManagerListener) {
        this.context = context;
        this.root = root;
        this.adsManagerListener = adsManagerListener;
        currentAdPosition = 0;
        initAdsList();
    }

    private void initAdsList() {
        nativeAds = new ArrayList<>();

        FacebookNativeAd facebookNativeAd = new FacebookNativeAd(NativeAd.FACEBOOK_PLACEMENT_ID, context, root, this);

        nativeAds.add(facebookNativeAd);
    }

    public void loadAndShowAd() {
        // Loading and showing are chained: the source's onAdLoaded arrives in this manager's
        // onAdLoaded, which calls showAd.
        nativeAds.get(currentAdPosition).loadAd();
    }

    public void resetAd() {
        nativeAds.get(currentAdPosition).resetAd();
    }

    @Override
    public void onAdShown() {
        try {
            if (adsManagerListener != null) {
                adsManagerListener.onAdShown();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void onAdLoaded() {
        try {
            // Exceptions are logged rather than rethrown, because this can run inside an SDK
            // callback or synchronously inside loadAd.
            nativeAds.get(currentAdPosition).showAd();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void onAdFailed() {
        try {
            // For example, with one source size - 1 is 0, so a failure at position 0 goes to the
            // outer listener instead of advancing.
            if (currentAdPosition == nativeAds.size() - 1) {
                if (adsManagerListener != null) {
                    adsManagerListener.onAdFailed();
                }
                return;
            }
            currentAdPosition++;
            // The next source reports back through this same listener, so failures keep advancing
            // until the last source.
            nativeAds.get(currentAdPosition).loadAd();

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void onAdClicked() {
        if (adsManagerListener != null) {
            adsManagerListener.onAdClicked();
        }
    }

}
