/*
 * Base class for one ad source: a subclass fetches an ad and builds its view, and showAd places
 * that view in the root layout and reports the result. The expected order is loadAd, then showAd
 * once the listener's onAdLoaded has fired, and showAd in turn calls getAdView. The root has to be
 * a ConstraintLayout, because the ad view is constrained to all four of its edges.
 */
package id.caller.viewcaller.features.windows.presentation.ads;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.ViewGroup;

import id.caller.viewcaller.R;

public abstract class NativeAd {

    public static final String FACEBOOK_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";
    public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";

    protected ViewGroup root;
    protected Context context;

    /**
     * Callbacks from one ad source; NativeAdsManager implements this interface to chain sources.
     */
    public interface NativeAdListener {
        void onAdShown();

        void onAdLoaded();

        void onAdFailed();

        void onAdClicked();
    }

    protected NativeAdListener nativeAdListener;


    public NativeAd(Context context, ViewGroup root, NativeAdListener nativeAdListener) {
        this.root = root;
        this.context = context;
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * Any exception while building or attaching the view is printed and reported to the
     * listener through onAdFailed.
     */
    public void showAd() {
        try {
            View adView = getAdView();
            if (adView != null) {
                addAdToView(adView);
                if (nativeAdListener != null) {
                    nativeAdListener.onAdShown();
                }
            } else {
                if (nativeAdListener != null) {
                    nativeAdListener.onAdFailed();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (nativeAdListener != null) {
                nativeAdListener.onAdFailed();
            }
        }
    }

    private void addAdToView(View adView) {
        if (root == null) {
            if (nativeAdListener != null) {
                nativeAdListener.onAdFailed();
            }
            return;
        }

        // Any other layout type throws ClassCastException here, which showAd catches and reports
        // as onAdFailed.
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        ConstraintSet constraintSet = new ConstraintSet();
        // Index 0 puts the ad first in child order, so it is drawn before the root's other
        // children.
        constraintLayout.addView(adView, 0);

        // ConstraintSet addresses views by id, so the ad view gets one before the constraints are
        // cloned and connected.
        adView.setId(R.id.ad_app_icon);

        // Cloning after the view is added copies every child's current constraints, so applyTo
        // keeps them while adding the ad's.
        constraintSet.clone(constraintLayout);

        // Top, bottom, start and end all connect to the parent's matching edges with zero margin,
        // which centres the ad in the root.
        constraintSet.connect(
                adView.getId(),
                ConstraintSet.TOP,
                constraintLayout.getId(),
                ConstraintSet.TOP,
                0);

        constraintSet.connect(
                adView.getId(),
                ConstraintSet.BOTTOM,
                constraintLayout.getId(),
                ConstraintSet.BOTTOM,
                0);

        constraintSet.connect(
                adView.getId(),
                ConstraintSet.START,
                constraintLayout.getId(),
                ConstraintSet.START,
                0);

        constraintSet.connect(
                adView.getId(),
                ConstraintSet.END,
                constraintLayout.getId(),
                ConstraintSet.END,
                0);

        constraintSet.applyTo(constraintLayout);
    }


    public abstract void loadAd();

    public abstract void resetAd();

    public abstract View getAdView();
}
