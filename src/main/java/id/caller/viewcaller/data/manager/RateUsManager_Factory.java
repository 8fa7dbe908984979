/*
 * Supplies RateUsManager instances built from a Context and a RateUsStorage drawn from the held
 * providers. Each get() runs the RateUsManager constructor again, which reads the stored
 * first-session flag and clears it. A second get() therefore builds an instance that no longer
 * treats the session as the first.
 */
package id.caller.viewcaller.data.manager;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.RateUsStorage;

import javax.inject.Provider;

public final class RateUsManager_Factory implements Factory<RateUsManager> {
  private final Provider<Context> contextProvider;
  private final Provider<RateUsStorage> rateUsStorageProvider;

  public RateUsManager_Factory(
      Provider<Context> contextProvider, Provider<RateUsStorage> rateUsStorageProvider) {
    this.contextProvider = contextProvider;
    this.rateUsStorageProvider = rateUsStorageProvider;
  }

  @Override
  public RateUsManager get() {
    return provideInstance(contextProvider, rateUsStorageProvider);
  }

  public static RateUsManager provideInstance(
      Provider<Context> contextProvider, Provider<RateUsStorage> rateUsStorageProvider) {
    return new RateUsManager(contextProvider.get(), rateUsStorageProvider.get());
  }

  public static RateUsManager_Factory create(
      Provider<Context> contextProvider, Provider<RateUsStorage> rateUsStorageProvider) {
    return new RateUsManager_Factory(contextProvider, rateUsStorageProvider);
  }

  /**
   * Builds from values already in hand, skipping the providers.
   */
  public static RateUsManager newRateUsManager(Context context, RateUsStorage rateUsStorage) {
    return new RateUsManager(context, rateUsStorage);
  }
}
