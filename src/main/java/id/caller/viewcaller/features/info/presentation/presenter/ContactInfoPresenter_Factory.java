/*
 * Builds ContactInfoPresenter instances from five providers, one for each constructor argument.
 * get() delegates to provideInstance, which pulls a value from every provider and passes them to
 * the constructor. Each call therefore yields a new presenter.
 */
package id.caller.viewcaller.features.info.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.features.call_recorder.data.RecordingComparator;
import id.caller.viewcaller.features.info.repository.ContactInfoRepository;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

/**
 * The providers are stored as given and are read only when a presenter is built, not at
 * construction.
 */
public final class ContactInfoPresenter_Factory implements Factory<ContactInfoPresenter> {
  private final Provider<ContactInfoRepository> infoRepositoryProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<AnalyticsCenter> analyticsProvider;

  private final Provider<RecordingDatabase> databaseProvider;

  private final Provider<RecordingComparator> recordingComparatorProvider;

  public ContactInfoPresenter_Factory(
      Provider<ContactInfoRepository> infoRepositoryProvider,
      Provider<AppRouter> routerProvider,
      Provider<AnalyticsCenter> analyticsProvider,
      Provider<RecordingDatabase> databaseProvider,
      Provider<RecordingComparator> recordingComparatorProvider) {
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
    this.recordingComparatorProvider = recordingComparatorProvider;
  }

  @Override
  public ContactInfoPresenter get() {
    // Reads the providers again on each call instead of caching a presenter, so whether arguments
    // are shared depends on the providers themselves.
    return provideInstance(
        infoRepositoryProvider,
        routerProvider,
        analyticsProvider,
        databaseProvider,
        recordingComparatorProvider);
  }

  /**
   * Static so it can build a presenter from any set of providers without a factory instance; the
   * argument order matches the constructor.
   */
  public static ContactInfoPresenter provideInstance(
      Provider<ContactInfoRepository> infoRepositoryProvider,
      Provider<AppRouter> routerProvider,
      Provider<AnalyticsCenter> analyticsProvider,
      Provider<RecordingDatabase> databaseProvider,
      Provider<RecordingComparator> recordingComparatorProvider) {
    return new ContactInfoPresenter(
        infoRepositoryProvider.get(),
        routerProvider.get(),
        analyticsProvider.get(),
        databaseProvider.get(),
        recordingComparatorProvider.get());
  }

  /**
   * Static creation path, equivalent to calling the constructor with the same providers.
   */
  public static ContactInfoPresenter_Factory create(
      Provider<ContactInfoRepository> infoRepositoryProvider,
      Provider<AppRouter> routerProvider,
      Provider<AnalyticsCenter> analyticsProvider,
      Provider<RecordingDatabase> databaseProvider,
      Provider<RecordingComparator> recordingComparatorProvider) {
    return new ContactInfoPresenter_Factory(
        infoRepositoryProvider,
        routerProvider,
        analyticsProvider,
        databaseProvider,
        recordingComparatorProvider);
  }

  /**
   * Takes already resolved dependencies and calls the presenter constructor directly, skipping the
   * providers.
   */
  public static ContactInfoPresenter newContactInfoPresenter(
      ContactInfoRepository infoRepository,
      AppRouter router,
      AnalyticsCenter analytics,
      RecordingDatabase database,
      RecordingComparator recordingComparator) {
    return new ContactInfoPresenter(
        infoRepository, router, analytics, database, recordingComparator);
  }
}
