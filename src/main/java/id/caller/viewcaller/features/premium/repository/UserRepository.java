/*
 * Exposes the premium status held by BillingManager: observePremium forwards its distinct status
 * stream, and isPremium runs the check with the stored fallback.
 */
package id.caller.viewcaller.features.premium.repository;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserRepository {

    private final BillingManager billingManager;

    @Inject
    public UserRepository(BillingManager billingManager) {
        this.billingManager = billingManager;
        // Runs one check at construction so the status relay is refreshed early.
        isPremium();
    }

    public Observable<Boolean> observePremium() {
        return billingManager.observeStatus();
    }

    public boolean isPremium() {
        return billingManager.isAppUpgradedWithBackup();
    }

}
