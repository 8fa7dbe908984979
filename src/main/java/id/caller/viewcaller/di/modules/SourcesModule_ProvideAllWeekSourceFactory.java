/*
 * Builds the DataSource that SourcesModule.provideAllWeekSource returns, through Dagger's Factory
 * interface. The constructor or create stores the module and eight providers. Each get() hands
 * them to provideInstance, which takes one value from every provider in parameter order. It passes
 * those values to proxyProvideAllWeekSource, which calls the module method and rejects a null
 * result. Nothing is cached in this class, so every get() asks each provider again and reruns the
 * module method.
 */
package id.caller.viewcaller.di.modules;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.data.database.PhoneDatabase;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.data.manager.AppCache;
import id.caller.viewcaller.features.call_recorder.data.RecordingComparator;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.util.NumberParser;

import javax.inject.Provider;

public final class SourcesModule_ProvideAllWeekSourceFactory implements Factory<DataSource> {
  /**
   * The module method is called on this instance, so a null module fails with NullPointerException
   * on the first get(), not at construction.
   */
  private final SourcesModule module;

  /**
   * The eight providers are stored untouched and read in declaration order on each get(). A
   * provider that throws stops construction before the module method runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RecordingDatabase> recordsDatabaseProvider;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  private final Provider<RecordingComparator> recordingComparatorProvider;

  private final Provider<AppCache> appCacheProvider;

  private final Provider<NumberParser> numberParserProvider;

  private final Provider<ContentResolver> resolverProvider;

  private final Provider<PhoneDatabase> databaseProvider;

  public SourcesModule_ProvideAllWeekSourceFactory(
      SourcesModule module,
      Provider<Context> contextProvider,
      Provider<RecordingDatabase> recordsDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<RecordingComparator> recordingComparatorProvider,
      Provider<AppCache> appCacheProvider,
      Provider<NumberParser> numberParserProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<PhoneDatabase> databaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.recordsDatabaseProvider = recordsDatabaseProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
    this.recordingComparatorProvider = recordingComparatorProvider;
    this.appCacheProvider = appCacheProvider;
    this.numberParserProvider = numberParserProvider;
    this.resolverProvider = resolverProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DataSource get() {
    return provideInstance(
        module,
        contextProvider,
        recordsDatabaseProvider,
        contactsCollectorProvider,
        recordingComparatorProvider,
        appCacheProvider,
        numberParserProvider,
        resolverProvider,
        databaseProvider);
  }

  public static DataSource provideInstance(
      SourcesModule module,
      Provider<Context> contextProvider,
      Provider<RecordingDatabase> recordsDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<RecordingComparator> recordingComparatorProvider,
      Provider<AppCache> appCacheProvider,
      Provider<NumberParser> numberParserProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<PhoneDatabase> databaseProvider) {
    // Java evaluates these arguments left to right, so contextProvider.get() runs first and
    // databaseProvider.get() last. All eight values exist before provideAllWeekSource is entered.
    return proxyProvideAllWeekSource(
        module,
        contextProvider.get(),
        recordsDatabaseProvider.get(),
        contactsCollectorProvider.get(),
        recordingComparatorProvider.get(),
        appCacheProvider.get(),
        numberParserProvider.get(),
        resolverProvider.get(),
        databaseProvider.get());
  }

  /**
   * Same as the constructor: it only stores the providers and calls none of them, so no dependency
   * is built until get() runs.
   */
  public static SourcesModule_ProvideAllWeekSourceFactory create(
      SourcesModule module,
      Provider<Context> contextProvider,
      Provider<RecordingDatabase> recordsDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<RecordingComparator> recordingComparatorProvider,
      Provider<AppCache> appCacheProvider,
      Provider<NumberParser> numberParserProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<PhoneDatabase> databaseProvider) {
    return new SourcesModule_ProvideAllWeekSourceFactory(
        module,
        contextProvider,
        recordsDatabaseProvider,
        contactsCollectorProvider,
        recordingComparatorProvider,
        appCacheProvider,
        numberParserProvider,
        resolverProvider,
        databaseProvider);
  }

  /**
   * Needs fully built dependencies rather than providers. Every other path to the module method
   * funnels through here, so the null check below applies to all of them.
   */
  public static DataSource proxyProvideAllWeekSource(
      SourcesModule instance,
      Context context,
      RecordingDatabase recordsDatabase,
      ContactsCollector collector,
      RecordingComparator comparator,
      AppCache appCache,
      NumberParser numberParser,
      ContentResolver resolver,
      PhoneDatabase database) {
    // checkNotNull throws NullPointerException with this message if provideAllWeekSource returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNull(
        instance.provideAllWeekSource(
            context,
            recordsDatabase,
            collector,
            comparator,
            appCache,
            numberParser,
            resolver,
            database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
