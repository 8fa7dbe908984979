/*
 * Keeps one Facebook native banner ad and one AdMob native ad in a single lazily created shared
 * instance, so an ad loaded by one ad object can be reused by the next, and resetAds drops both at
 * once.
 */
package id.caller.viewcaller.features.windows.presentation.ads;

import com.facebook.ads.NativeBannerAd;

public class AdHolder {

    private static AdHolder instance;
    private NativeBannerAd fbAd;
    private com.google.android.gms.ads.formats.NativeAd adMobAd;

    public static AdHolder getInstance() {
        if (instance == null) {
            instance = new AdHolder();
        }
        return instance;
    }

    public NativeBannerAd getFbAd() {
        return fbAd;
    }

    public com.google.android.gms.ads.formats.NativeAd getAdMobAd() {
        return adMobAd;
    }

    public void setFbAd(NativeBannerAd ad) {
        this.fbAd = ad;
    }

    public void setAdMobAd(com.google.android.gms.ads.formats.NativeAd ad ) {
        this.adMobAd = ad;
    }

    public void resetAds(){
        this.fbAd = null;
        this.adMobAd = null;
    }
}
