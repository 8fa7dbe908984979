/*
 * Builds WindowNavigator objects from five providers: context, analytics, window settings storage,
 * blocked repository and contacts collector. get() delegates to provideInstance, which resolves
 * every provider at call time. create only stores providers, and newWindowNavigator takes ready
 * instances.
 */
package id.caller.viewcaller.features.windows.repository;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.windows.data.WindowsStorage;

import javax.inject.Provider;

public final class WindowNavigator_Factory implements Factory<WindowNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsCenter> analyticsCenterProvider;

  private final Provider<WindowsStorage> settingsStorageProvider;

  private final Provider<BlockedRepository> blockedRepositoryProvider;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  /**
   * Keeps the providers in the order the navigator's constructor takes its arguments.
   */
  public WindowNavigator_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsCenter> analyticsCenterProvider,
      Provider<WindowsStorage> settingsStorageProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<ContactsCollector> contactsCollectorProvider) {
    this.contextProvider = contextProvider;
    this.analyticsCenterProvider = analyticsCenterProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.blockedRepositoryProvider = blockedRepositoryProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
  }

  @Override
  public WindowNavigator get() {
    // Each call yields a new navigator, which comes with a fresh FloatingViewManager and an empty
    // window map; this factory caches nothing.
    return provideInstance(
        contextProvider,
        analyticsCenterProvider,
        settingsStorageProvider,
        blockedRepositoryProvider,
        contactsCollectorProvider);
  }

  /**
   * Providers are resolved in constructor argument order; a failing provider stops construction
   * before the navigator exists.
   */
  public static WindowNavigator provideInstance(
      Provider<Context> contextProvider,
      Provider<AnalyticsCenter> analyticsCenterProvider,
      Provider<WindowsStorage> settingsStorageProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<ContactsCollector> contactsCollectorProvider) {
    return new WindowNavigator(
        contextProvider.get(),
        analyticsCenterProvider.get(),
        settingsStorageProvider.get(),
        blockedRepositoryProvider.get(),
        contactsCollectorProvider.get());
  }

  /**
   * Resolving is deferred, so providers that are not ready yet may be passed here as long as they
   * are ready by the first get().
   */
  public static WindowNavigator_Factory create(
      Provider<Context> contextProvider,
      Provider<AnalyticsCenter> analyticsCenterProvider,
      Provider<WindowsStorage> settingsStorageProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<ContactsCollector> contactsCollectorProvider) {
    return new WindowNavigator_Factory(
        contextProvider,
        analyticsCenterProvider,
        settingsStorageProvider,
        blockedRepositoryProvider,
        contactsCollectorProvider);
  }

  /**
   * Constructs directly from the given instances with no provider lookup. The navigator's
   * constructor still reads resources and the window service, so the context must be usable.
   */
  public static WindowNavigator newWindowNavigator(
      Context context,
      AnalyticsCenter analyticsCenter,
      WindowsStorage settingsStorage,
      BlockedRepository blockedRepository,
      ContactsCollector contactsCollector) {
    return new WindowNavigator(
        context, analyticsCenter, settingsStorage, blockedRepository, contactsCollector);
  }
}
