/*
 * Loads one native ad with the Mobile Ads SDK and shows it inside a given FrameLayout on the
 * player screen. The constructor initializes the SDK with the app id. Each getAd() call then
 * builds a loader that accepts either an app-install ad or a content ad. It inflates the layout
 * for that format, fills it through the matching populate method and swaps it in as the
 * container's only child. The optional listener hears onAdShown after an ad is placed and
 * onAdFailed when loading fails.
 */
package id.caller.viewcaller.features.player;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import id.caller.viewcaller.R;
import id.caller.viewcaller.util.DialerUtils;

import java.util.List;

public class PlayerNativeAdsManager {
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    /**
     * activity supplies both the loader's context and the layout inflater; flContent is the
     * container whose children are replaced on every successful load.
     */
    private Activity activity;
    private FrameLayout flContent;
    /**
     * May be null; every call site checks it before notifying.
     */
    private PlayerNativeAdsListener callback;

    public PlayerNativeAdsManager(Activity activity, FrameLayout flContent, PlayerNativeAdsListener playerNativeAdsListener) {
        this.activity = activity;
        this.flContent = flContent;
        callback = playerNativeAdsListener;
        // Runs when the manager is created, so the SDK is initialized before getAd() builds a
        // loader on this instance.
        MobileAds.initialize(activity, ADMOB_APP_ID);
    }

    public void getAd() {
        AdLoader.Builder builder = new AdLoader.Builder(activity, ADMOB_AD_UNIT_ID);

        builder.forAppInstallAd(ad -> {
            NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                    .inflate(R.layout.view_ad_app_install, null);
            populateAppInstallAdView(ad, adView);
            // Clearing first leaves the new ad as the container's only child, so a later getAd()
            // replaces the previous ad instead of stacking it.
            flContent.removeAllViews();
            flContent.addView(adView);
            if (callback != null) {
                callback.onAdShown();
            }
        });

        builder.forContentAd(ad -> {
            NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                    .inflate(R.layout.view_ad_content, null);
            populateContentAdView(ad, adView);
            flContent.removeAllViews();
            flContent.addView(adView);
            if (callback != null) {
                callback.onAdShown();
            }
        });

        // The AdChoices icon corner follows layout direction: top-left when DialerUtils.isRtl() is
        // true, top-right otherwise.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setAdChoicesPlacement(DialerUtils.isRtl() ? NativeAdOptions.ADCHOICES_TOP_LEFT : NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Only the failure callback is overridden; success is reported from the per-format
        // handlers above, after the view is in place.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        }).build();

        // Loading is asynchronous; results arrive later through the handlers registered on the
        // builder.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view and fills it from the ad. setNativeAd is called
     * last so that the registered views are tied to this ad.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_btn_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        ImageView adImage = (ImageView) adView.findViewById(R.id.ad_image);
        adView.setImageView(adImage);

        List<NativeAd.Image> images = nativeAppInstallAd.getImages();

        // When the ad carries no images, the image view is left as inflated; otherwise only the
        // first image is shown.
        if (images != null && !images.isEmpty()) {
            adImage.setImageDrawable(images.get(0).getDrawable());
        }

        // INVISIBLE rather than GONE keeps the rating bar's space, so the layout does not shift
        // for ads without a rating.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Follows the same order as the app-install variant, for the content format, which sets no
     * icon or star rating here; the call-to-action view is treated as a TextView.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setImageView(adView.findViewById(R.id.ad_image));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_btn_action));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Implemented by the screen hosting the ad, so it can react to the container gaining an ad or
     * to a load failure.
     */
    public interface PlayerNativeAdsListener {
        void onAdShown();

        void onAdFailed();
    }
}
