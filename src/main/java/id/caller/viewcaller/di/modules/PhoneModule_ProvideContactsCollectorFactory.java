/*
 * Produces a ContactsCollector by calling PhoneModule.provideContactsCollector on a stored module
 * instance, with values drawn from five providers. get() forwards the module and providers to the
 * static provideInstance, which resolves each provider once and calls
 * proxyProvideContactsCollector, where a null result is rejected. The class caches nothing, so
 * each get() builds a new collector through the module method.
 */
package id.caller.viewcaller.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.database.CallerIdDatabase;
import id.caller.viewcaller.features.id.ApiLimiter;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.id.IdentifyApi;

import javax.inject.Provider;

public final class PhoneModule_ProvideContactsCollectorFactory implements Factory<ContactsCollector> {
  /**
   * Needed because provideContactsCollector is an instance method; the module object is used on
   * every call.
   */
  private final PhoneModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IdentifyApi> apiProvider;

  private final Provider<ApiLimiter> apiLimiterProvider;

  /**
   * Supplies the CallerIdDatabase, which reaches the module method as its callerIdDatabase
   * argument.
   */
  private final Provider<CallerIdDatabase> cacheProvider;

  /**
   * Supplies the AnalyticsCenter passed as the last argument of the module method.
   */
  private final Provider<AnalyticsCenter> analyticsProvider;

  /**
   * Assigns fields only and does no null checks, so a missing provider or module fails on the
   * first get().
   */
  public PhoneModule_ProvideContactsCollectorFactory(PhoneModule module,
      Provider<Context> contextProvider, Provider<IdentifyApi> apiProvider,
      Provider<ApiLimiter> apiLimiterProvider, Provider<CallerIdDatabase> cacheProvider,
      Provider<AnalyticsCenter> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.apiLimiterProvider = apiLimiterProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ContactsCollector get() {
    return provideInstance(module, contextProvider, apiProvider, apiLimiterProvider, cacheProvider, analyticsProvider);
  }

  public static ContactsCollector provideInstance(PhoneModule module,
      Provider<Context> contextProvider, Provider<IdentifyApi> apiProvider,
      Provider<ApiLimiter> apiLimiterProvider, Provider<CallerIdDatabase> cacheProvider,
      Provider<AnalyticsCenter> analyticsProvider) {
    // The five providers are resolved left to right in argument order, so an exception in one
    // skips the later ones.
    return proxyProvideContactsCollector(module, contextProvider.get(), apiProvider.get(), apiLimiterProvider.get(), cacheProvider.get(), analyticsProvider.get());
  }

  /**
   * Static creator taking the same arguments, in the same order, as the constructor.
   */
  public static PhoneModule_ProvideContactsCollectorFactory create(PhoneModule module,
      Provider<Context> contextProvider, Provider<IdentifyApi> apiProvider,
      Provider<ApiLimiter> apiLimiterProvider, Provider<CallerIdDatabase> cacheProvider,
      Provider<AnalyticsCenter> analyticsProvider) {
    return new PhoneModule_ProvideContactsCollectorFactory(module, contextProvider, apiProvider, apiLimiterProvider, cacheProvider, analyticsProvider);
  }

  public static ContactsCollector proxyProvideContactsCollector(PhoneModule instance,
      Context context, IdentifyApi api, ApiLimiter apiLimiter, CallerIdDatabase callerIdDatabase,
      AnalyticsCenter analyticsCenter) {
    // Calls the module on the given instance and throws a NullPointerException with this message
    // if the result is null.
    return Preconditions.checkNotNull(instance.provideContactsCollector(context, api, apiLimiter, callerIdDatabase, analyticsCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
