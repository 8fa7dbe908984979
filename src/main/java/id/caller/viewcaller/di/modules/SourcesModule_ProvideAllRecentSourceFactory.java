/*
 * Produces the CALLS_ALL_NO_DATE_LIMIT DataSource by calling SourcesModule.provideAllRecentSource
 * on a stored module instance with values from eight providers. get() passes the module and
 * providers to the static provideInstance, which resolves every provider and then calls
 * proxyProvideAllRecentSource. That method forwards the values in the module method's parameter
 * order, which differs from the order the RecentRepository constructor takes, and throws if the
 * result is null. Nothing is cached here, so each get() builds a new repository, and the single
 * instance that @Singleton promises depends on how the component holds this factory.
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

public final class SourcesModule_ProvideAllRecentSourceFactory implements Factory<DataSource> {
  private final SourcesModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the RecordingDatabase, which reaches the module method as recordingDatabase.
   */
  private final Provider<RecordingDatabase> recordsDatabaseProvider;

  /**
   * Supplies the ContactsCollector, which PhoneModule binds as a singleton.
   */
  private final Provider<ContactsCollector> contactsCollectorProvider;

  private final Provider<RecordingComparator> recordingComparatorProvider;

  private final Provider<AppCache> appCacheProvider;

  private final Provider<NumberParser> numberParserProvider;

  /**
   * Supplies the ContentResolver that the module passes to the repository as contentResolver, the
   * fourth constructor argument.
   */
  private final Provider<ContentResolver> resolverProvider;

  /**
   * Supplies the PhoneDatabase, which is the last parameter of the module method but the seventh
   * argument of the repository constructor.
   */
  private final Provider<PhoneDatabase> phoneDatabaseProvider;

  /**
   * Only assigns fields; the argument order must match create and provideInstance, because every
   * one of them passes the providers by position.
   */
  public SourcesModule_ProvideAllRecentSourceFactory(SourcesModule module,
      Provider<Context> contextProvider, Provider<RecordingDatabase> recordsDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<RecordingComparator> recordingComparatorProvider,
      Provider<AppCache> appCacheProvider, Provider<NumberParser> numberParserProvider,
      Provider<ContentResolver> resolverProvider, Provider<PhoneDatabase> phoneDatabaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.recordsDatabaseProvider = recordsDatabaseProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
    this.recordingComparatorProvider = recordingComparatorProvider;
    this.appCacheProvider = appCacheProvider;
    this.numberParserProvider = numberParserProvider;
    this.resolverProvider = resolverProvider;
    this.phoneDatabaseProvider = phoneDatabaseProvider;
  }

  @Override
  public DataSource get() {
    return provideInstance(module, contextProvider, recordsDatabaseProvider, contactsCollectorProvider, recordingComparatorProvider, appCacheProvider, numberParserProvider, resolverProvider, phoneDatabaseProvider);
  }

  public static DataSource provideInstance(SourcesModule module,
      Provider<Context> contextProvider, Provider<RecordingDatabase> recordsDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<RecordingComparator> recordingComparatorProvider,
      Provider<AppCache> appCacheProvider, Provider<NumberParser> numberParserProvider,
      Provider<ContentResolver> resolverProvider, Provider<PhoneDatabase> phoneDatabaseProvider) {
    // All nine values are resolved left to right in this argument order, so an exception from one
    // provider stops the later ones from being asked.
    return proxyProvideAllRecentSource(module, contextProvider.get(), recordsDatabaseProvider.get(), contactsCollectorProvider.get(), recordingComparatorProvider.get(), appCacheProvider.get(), numberParserProvider.get(), resolverProvider.get(), phoneDatabaseProvider.get());
  }

  /**
   * Static creator taking the same arguments, in the same order, as the constructor.
   */
  public static SourcesModule_ProvideAllRecentSourceFactory create(SourcesModule module,
      Provider<Context> contextProvider, Provider<RecordingDatabase> recordsDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<RecordingComparator> recordingComparatorProvider,
      Provider<AppCache> appCacheProvider, Provider<NumberParser> numberParserProvider,
      Provider<ContentResolver> resolverProvider, Provider<PhoneDatabase> phoneDatabaseProvider) {
    return new SourcesModule_ProvideAllRecentSourceFactory(module, contextProvider, recordsDatabaseProvider, contactsCollectorProvider, recordingComparatorProvider, appCacheProvider, numberParserProvider, resolverProvider, phoneDatabaseProvider);
  }

  public static DataSource proxyProvideAllRecentSource(SourcesModule instance, Context context,
      RecordingDatabase recordingDatabase, ContactsCollector collector,
      RecordingComparator comparator, AppCache appCache, NumberParser parser,
      ContentResolver contentResolver, PhoneDatabase phoneDatabase) {
    // The call uses the order of the module method's parameters (context, recordings, collector,
    // comparator, cache, parser, resolver, phone database), and a null result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAllRecentSource(context, recordingDatabase, collector, comparator, appCache, parser, contentResolver, phoneDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
