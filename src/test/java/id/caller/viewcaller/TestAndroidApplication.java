package id.caller.viewcaller;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's AndroidApplication on the Robolectric host. Robolectric connects every bound service
 * with a null binder, which the analytics SDK's advertising-id lookup (bound while the app starts)
 * can't take; so, as on a device without Play services, that service can't be bound here.
 */
public class TestAndroidApplication extends AndroidApplication {
    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
