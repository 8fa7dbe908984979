/*
 * Builds ContactInfoRepository instances for Dagger from seven providers: a database, a context, a
 * content resolver, an id, a recording database, a contacts collector and a number. The
 * constructor only stores the providers. Each get() call pulls one value from every provider and
 * passes them in a fixed order to the repository constructor, so each call yields a new
 * repository. The static create and newContactInfoRepository methods build the factory, or a
 * repository from plain values, without going through get().
 */
package id.caller.viewcaller.features.info.repository;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.database.PhoneDatabase;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.features.id.ContactsCollector;

import javax.inject.Provider;

public final class ContactInfoRepository_Factory implements Factory<ContactInfoRepository> {
  /**
   * Providers are held rather than resolved, so values such as the id and the number are read only
   * when get() runs.
   */
  private final Provider<PhoneDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContentResolver> resolverProvider;

  private final Provider<Long> idProvider;

  private final Provider<RecordingDatabase> recordingDatabaseProvider;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  private final Provider<String> numberProvider;

  public ContactInfoRepository_Factory(Provider<PhoneDatabase> databaseProvider,
      Provider<Context> contextProvider, Provider<ContentResolver> resolverProvider,
      Provider<Long> idProvider, Provider<RecordingDatabase> recordingDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider, Provider<String> numberProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
    this.resolverProvider = resolverProvider;
    this.idProvider = idProvider;
    this.recordingDatabaseProvider = recordingDatabaseProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
    this.numberProvider = numberProvider;
  }

  @Override
  public ContactInfoRepository get() {
    // Delegates to the static helper, so injecting through this factory and calling
    // provideInstance directly build the repository the same way.
    return provideInstance(databaseProvider, contextProvider, resolverProvider, idProvider, recordingDatabaseProvider, contactsCollectorProvider, numberProvider);
  }

  public static ContactInfoRepository provideInstance(
      Provider<PhoneDatabase> databaseProvider, Provider<Context> contextProvider,
      Provider<ContentResolver> resolverProvider, Provider<Long> idProvider,
      Provider<RecordingDatabase> recordingDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider, Provider<String> numberProvider) {
    // Argument order must match the repository constructor, as in newContactInfoRepository:
    // database, context, resolver, id, recording database, contacts collector, then number.
    return new ContactInfoRepository(databaseProvider.get(), contextProvider.get(), resolverProvider.get(), idProvider.get(), recordingDatabaseProvider.get(), contactsCollectorProvider.get(), numberProvider.get());
  }

  public static ContactInfoRepository_Factory create(
      Provider<PhoneDatabase> databaseProvider, Provider<Context> contextProvider,
      Provider<ContentResolver> resolverProvider, Provider<Long> idProvider,
      Provider<RecordingDatabase> recordingDatabaseProvider,
      Provider<ContactsCollector> contactsCollectorProvider, Provider<String> numberProvider) {
    return new ContactInfoRepository_Factory(databaseProvider, contextProvider, resolverProvider, idProvider, recordingDatabaseProvider, contactsCollectorProvider, numberProvider);
  }

  public static ContactInfoRepository newContactInfoRepository(PhoneDatabase database,
      Context context, ContentResolver resolver, long id,
      RecordingDatabase recordingDatabase, ContactsCollector contactsCollector, String number) {
    return new ContactInfoRepository(database, context, resolver, id, recordingDatabase, contactsCollector, number);
  }
}
