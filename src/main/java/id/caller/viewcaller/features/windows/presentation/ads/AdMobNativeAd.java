/*
 * Loads an AdMob native ad in either the app-install or the content format and builds a view for
 * it inside the root layout. loadAd either reuses the ad held in AdHolder, if it was fetched at
 * most 30 minutes ago, or builds a loader whose callbacks store the new ad in AdHolder and record
 * the load time. Both paths end in the listener's onAdLoaded. After that, getAdView reads the
 * stored ad back and inflates the layout that matches its format. Load failures and clicks reach
 * the same listener through the loader's AdListener.
 */
package id.caller.viewcaller.features.windows.presentation.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import id.caller.viewcaller.R;

import java.util.List;

public class AdMobNativeAd extends NativeAd implements NativeAppInstallAd.OnAppInstallAdLoadedListener, NativeContentAd.OnContentAdLoadedListener {

    /**
     * An ad stored 1,800,000 ms ago is still reused, while one stored 1,800,001 ms ago causes a
     * new request.
     */
    private static final long CACHE_TIME = 1800000L; // 30 min
    /**
     * Static, so every instance shares it, just as they share the single ad in AdHolder; it is
     * only written when a new ad arrives.
     */
    private static long lastTimeLoaded;

    /**
     * Configured once in the constructor; each loadAd that cannot reuse the stored ad builds a
     * fresh AdLoader from it.
     */
    private AdLoader.Builder builder;

    public AdMobNativeAd(String adUnitId, Context context, ViewGroup root, NativeAdListener listener) {
        super(context, root, listener);
        // Registers this object for both formats, so whichever one is served arrives in
        // onAppInstallAdLoaded or onContentAdLoaded. The anonymous AdListener uses the
        // constructor's listener argument and only forwards failures and clicks.
        builder = new AdLoader.Builder(context, adUnitId)
                .forContentAd(this)
                .forAppInstallAd(this)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                        .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                        .build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (listener != null) {
                            listener.onAdFailed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
    }

    @Override
    public void loadAd() {
        // On reuse no request is made and onAdLoaded is called synchronously, inside this call.
        if (AdHolder.getInstance().getAdMobAd() != null && System.currentTimeMillis() - lastTimeLoaded <= CACHE_TIME) {
            if (nativeAdListener != null) {
                nativeAdListener.onAdLoaded();
            }
        } else {
            // A new request reports back only through the loader callbacks, which replace the ad
            // held in AdHolder.
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder()
                    .build());
        }
    }

    @Override
    public void resetAd() {
        // AdHolder.resetAds nulls both stored ads, so this also drops any held Facebook ad; once
        // the AdMob ad is null, loadAd cannot reuse it whatever lastTimeLoaded says.
        AdHolder.getInstance().resetAds();
    }

    @Override
    public View getAdView() {
        // Returns null when nothing is stored or the ad is in neither handled format;
        // NativeAd.showAd treats a null view as a failure.
        com.google.android.gms.ads.formats.NativeAd adMobAd = AdHolder.getInstance().getAdMobAd();

        if (adMobAd == null) {
            return null;
        }

        if (adMobAd instanceof NativeAppInstallAd) {
            return renderAppInstallView((NativeAppInstallAd) adMobAd);
        } else if (adMobAd instanceof NativeContentAd) {
            return renderContentView((NativeContentAd) adMobAd);
        } else {
            return null;
        }
    }

    private View renderAppInstallView(NativeAppInstallAd nativeAppInstallAd) {
        // Inflated with root supplying layout params but not attached (false);
        // NativeAd.addAdToView attaches it later.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(root.getContext()).inflate(R.layout.view_ads_native_app_google, root, false);
        TextView headLine = adView.findViewById(R.id.ad_headline);
        TextView callToAction = adView.findViewById(R.id.ad_btn_action);
        ImageView image = adView.findViewById(R.id.ad_image);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        RatingBar starRating = adView.findViewById(R.id.ad_stars);



        adView.setNativeAd(nativeAppInstallAd);
        // The whole ad view is registered as the call-to-action, so a tap anywhere on it counts as
        // a click; the callToAction TextView only displays the label.
        adView.setCallToActionView(adView);
        adView.setHeadlineView(headLine);
        adView.setIconView(icon);
        adView.setStarRatingView(starRating);
        adView.setImageView(image);

        headLine.setText(nativeAppInstallAd.getHeadline());

        icon.setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        callToAction.setText(nativeAppInstallAd.getCallToAction());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();

        // Only the first image is shown; with a null or empty list the ImageView keeps what the
        // layout gives it.
        if (images != null && !images.isEmpty()) {
            image.setImageDrawable(images.get(0).getDrawable());
        }

        // Without a rating the stars are hidden; otherwise the Double is narrowed to float, so 4.5
        // becomes 4.5f.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            starRating.setVisibility(View.VISIBLE);
            starRating.setRating(nativeAppInstallAd.getStarRating().floatValue());
        }


        return adView;
    }

    private View renderContentView(NativeContentAd nativeContentAd) {
        // Same steps as the app-install view, without the icon and the star rating.
        NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(root.getContext()).inflate(R.layout.view_ads_native_content_google, root, false);

        TextView headline = adView.findViewById(R.id.ad_headline);
        ImageView image = adView.findViewById(R.id.ad_image);
        TextView callToAction = adView.findViewById(R.id.ad_btn_action);

        adView.setNativeAd(nativeContentAd);
        adView.setCallToActionView(adView);
        adView.setHeadlineView(headline);
        adView.setImageView(image);

        headline.setText(nativeContentAd.getHeadline());
        callToAction.setText(nativeContentAd.getCallToAction());

        List<com.google.android.gms.ads.formats.NativeAd.Image> adImages = nativeContentAd.getImages();
        // The first image is set through the view registered as the image view, which is the same
        // ImageView found above.
        if (adImages.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(adImages.get(0).getDrawable());
        }

        return adView;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        // The time is recorded before the ad is stored, so the next loadAd measures the ad's age
        // from this load.
        lastTimeLoaded = System.currentTimeMillis();
        AdHolder.getInstance().setAdMobAd(nativeAppInstallAd);
        if (nativeAdListener != null) {
            nativeAdListener.onAdLoaded();
        }
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        lastTimeLoaded = System.currentTimeMillis();
        AdHolder.getInstance().setAdMobAd(nativeContentAd);
        if (nativeAdListener != null) {
            nativeAdListener.onAdLoaded();
        }
    }

}
