/*
 * Builds BillingManager instances for Dagger from a context provider and a user-storage provider.
 * get delegates to provideInstance, which pulls one value from each provider per call and
 * constructs a new manager. create wraps the two providers in a factory, and newBillingManager
 * builds straight from resolved arguments. The factory caches nothing itself, so every get call
 * constructs a fresh manager, and with it a new billing processor.
 */
package id.caller.viewcaller.features.premium.repository;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.features.premium.data.UserStorage;

import javax.inject.Provider;

public final class BillingManager_Factory implements Factory<BillingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserStorage> userStorageProvider;

  public BillingManager_Factory(
      Provider<Context> contextProvider, Provider<UserStorage> userStorageProvider) {
    this.contextProvider = contextProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public BillingManager get() {
    return provideInstance(contextProvider, userStorageProvider);
  }

  public static BillingManager provideInstance(
      Provider<Context> contextProvider, Provider<UserStorage> userStorageProvider) {
    return new BillingManager(contextProvider.get(), userStorageProvider.get());
  }

  public static BillingManager_Factory create(
      Provider<Context> contextProvider, Provider<UserStorage> userStorageProvider) {
    return new BillingManager_Factory(contextProvider, userStorageProvider);
  }

  public static BillingManager newBillingManager(Context context, UserStorage userStorage) {
    return new BillingManager(context, userStorage);
  }
}
