/*
 * Dagger Factory that builds RecordingRepository from providers for its four dependencies. get and
 * provideInstance resolve each provider at the time of the call and pass the results to the
 * constructor. newRecordingRepository takes ready instances instead. Each build creates a new
 * repository, and each new repository starts its own database subscription.
 */
package id.caller.viewcaller.main.repository;

import dagger.internal.Factory;

import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.call_recorder.data.RecordingConverter;
import id.caller.viewcaller.features.id.ContactsCollector;

import javax.inject.Provider;

public final class RecordingRepository_Factory implements Factory<RecordingRepository> {
  /**
   * Providers are stored unresolved and read only when an instance is built.
   */
  private final Provider<RecordingDatabase> databaseProvider;

  private final Provider<RecordSettingsStorage> storageProvider;

  private final Provider<RecordingConverter> recordingConverterProvider;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  public RecordingRepository_Factory(Provider<RecordingDatabase> databaseProvider,
      Provider<RecordSettingsStorage> storageProvider,
      Provider<RecordingConverter> recordingConverterProvider,
      Provider<ContactsCollector> contactsCollectorProvider) {
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.recordingConverterProvider = recordingConverterProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
  }

  @Override
  public RecordingRepository get() {
    // Builds a fresh repository on every call. The factory keeps no instance.
    return provideInstance(databaseProvider, storageProvider, recordingConverterProvider, contactsCollectorProvider);
  }

  /**
   * Calls each provider's get exactly once, in constructor order.
   */
  public static RecordingRepository provideInstance(Provider<RecordingDatabase> databaseProvider,
      Provider<RecordSettingsStorage> storageProvider,
      Provider<RecordingConverter> recordingConverterProvider,
      Provider<ContactsCollector> contactsCollectorProvider) {
    return new RecordingRepository(databaseProvider.get(), storageProvider.get(), recordingConverterProvider.get(), contactsCollectorProvider.get());
  }

  public static RecordingRepository_Factory create(Provider<RecordingDatabase> databaseProvider,
      Provider<RecordSettingsStorage> storageProvider,
      Provider<RecordingConverter> recordingConverterProvider,
      Provider<ContactsCollector> contactsCollectorProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new RecordingRepository_Factory(databaseProvider, storageProvider, recordingConverterProvider, contactsCollectorProvider);
  }

  public static RecordingRepository newRecordingRepository(RecordingDatabase database,
      RecordSettingsStorage storage, RecordingConverter recordingConverter,
      ContactsCollector contactsCollector) {
    // Skips providers entirely for callers that already hold the dependencies.
    return new RecordingRepository(database, storage, recordingConverter, contactsCollector);
  }
}
