/*
 * Wraps an in-app billing processor to decide whether the premium product is owned, keeps a stored
 * user flag as a fallback, and publishes the latest answer. The constructor starts the processor
 * and seeds the status relay from storage. When the processor reports it is initialized, the
 * optional listener is told and the status is checked again. isAppUpgradedWithBackup asks the
 * store only when isAvailable says billing works, and otherwise uses the stored flag. Either way
 * it pushes the result into the relay that observeStatus exposes.
 */
package id.caller.viewcaller.features.premium.repository;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.features.premium.data.UserStorage;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BillingManager implements BillingProcessor.IBillingHandler {

    private static final String UPGRADE_APP_TO_PREMIUM_PRODUCT = "we.torrent.premium";
    private static final String LICENSE_KEY = "";

    private final Context context;
    private final UserStorage userStorage;
    private final BillingProcessor bp;
    private BillingListener listener;
    /**
     * Holds the most recent premium status; as a behavior relay it hands each new subscriber the
     * current value at once.
     */
    private final BehaviorRelay<Boolean> lastStatus;

    @Inject
    public BillingManager(Context context, UserStorage userStorage) {
        this.context = context;
        this.userStorage = userStorage;
        this.bp = BillingProcessor.newBillingProcessor(context, LICENSE_KEY, this);
        this.bp.initialize();
        // Seeds the relay from storage so observers have a value before billing answers; a user
        // who is not simple counts as premium.
        this.lastStatus = BehaviorRelay.createDefault(!userStorage.isSimpleUser());
    }

    public boolean isAvailable() {
        boolean result = false;
        try {
            boolean isInitialized = bp.isInitialized();
            Timber.d("SUB/ isInitialized %s", isInitialized);

            boolean serviceAvailability = BillingProcessor.isIabServiceAvailable(context);
            Timber.d("SUB/ serviceAvailability %s", serviceAvailability);

            boolean purchaseAvailability = bp.isSubscriptionUpdateSupported();

            Timber.d("SUB/ purchaseAvailability %s", purchaseAvailability);
            // Billing counts as usable only when the processor is initialized, the billing service
            // exists and subscription updates are supported; any exception leaves the result
            // false.
            result = isInitialized && serviceAvailability && purchaseAvailability;
        } catch (Exception e) {
            Timber.w(e);
        }
        return result;
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Timber.e(error);
        Crashlytics.logException(error);
    }

    @Override
    public void onBillingInitialized() {
        if (listener != null)
            listener.onBillingInitialized();
        isAppUpgradedWithBackup();
    }

    public boolean isAppUpgradedWithBackup() {
        boolean isAppUpgraded;
        if (isAvailable())
            isAppUpgraded = isAppUpgraded();
        else
            isAppUpgraded = !userStorage.isSimpleUser();
        lastStatus.accept(isAppUpgraded);
        return isAppUpgraded;
    }

    public boolean isAppUpgraded() {
        boolean loadSuccess = bp.loadOwnedPurchasesFromGoogle();
        boolean isPurchased = bp.isPurchased(UPGRADE_APP_TO_PREMIUM_PRODUCT);
        // The stored flag is overwritten only after a successful owned-purchases load, so a failed
        // load keeps the previous stored value.
        if (loadSuccess) {
            userStorage.setSimpleUser(!isPurchased);
        }
        Timber.i("SUB/ Upgraded loaded %s purchased %s",
                loadSuccess,
                isPurchased);
        // A failed load gives false even if the purchase check said true.
        return loadSuccess && isPurchased;
    }

    public boolean upgradeApp(Activity activity) {
        return bp.subscribe(activity, UPGRADE_APP_TO_PREMIUM_PRODUCT);
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        bp.release();
    }

    public Observable<Boolean> observeStatus() {
        // Repeated equal values are dropped: pushing true, true, false emits only true, then
        // false.
        return lastStatus.distinctUntilChanged();
    }

    public interface BillingListener {
        void onBillingInitialized();
    }

}
