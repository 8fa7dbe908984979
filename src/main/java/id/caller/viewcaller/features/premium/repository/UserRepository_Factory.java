/*
 * Supplies UserRepository instances for Dagger from a BillingManager provider. get calls
 * provideInstance, which resolves the manager and builds a new repository on each call. The
 * repository constructor runs a premium check, so each build also queries billing. create wraps a
 * provider, and newUserRepository takes a manager that is already resolved.
 */
package id.caller.viewcaller.features.premium.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<BillingManager> billingManagerProvider;

  public UserRepository_Factory(Provider<BillingManager> billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(billingManagerProvider);
  }

  public static UserRepository provideInstance(Provider<BillingManager> billingManagerProvider) {
    return new UserRepository(billingManagerProvider.get());
  }

  public static UserRepository_Factory create(Provider<BillingManager> billingManagerProvider) {
    return new UserRepository_Factory(billingManagerProvider);
  }

  public static UserRepository newUserRepository(BillingManager billingManager) {
    return new UserRepository(billingManager);
  }
}
