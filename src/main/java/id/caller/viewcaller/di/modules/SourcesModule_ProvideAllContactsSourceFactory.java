/*
 * Produces the CONTACTS_ALL DataSource by calling SourcesModule.provideAllContactsSource on a
 * stored module instance with a ContactsDatabase from its provider. A request runs from get()
 * through provideInstance to proxyProvideAllContactsSource, which rejects a null result. The class
 * keeps no instance, so each get() creates a new ContactsRepository, and the single instance that
 * @Singleton promises depends on how the component holds this factory.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.data.database.ContactsDatabase;
import id.caller.viewcaller.main.repository.DataSource;

import javax.inject.Provider;

public final class SourcesModule_ProvideAllContactsSourceFactory implements Factory<DataSource> {
  private final SourcesModule module;

  /**
   * Supplies the database handed to the module method as contactsDatabase.
   */
  private final Provider<ContactsDatabase> databaseProvider;

  public SourcesModule_ProvideAllContactsSourceFactory(SourcesModule module,
      Provider<ContactsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DataSource get() {
    return provideInstance(module, databaseProvider);
  }

  public static DataSource provideInstance(SourcesModule module,
      Provider<ContactsDatabase> databaseProvider) {
    // The database is resolved on every call before the module method runs.
    return proxyProvideAllContactsSource(module, databaseProvider.get());
  }

  public static SourcesModule_ProvideAllContactsSourceFactory create(SourcesModule module,
      Provider<ContactsDatabase> databaseProvider) {
    return new SourcesModule_ProvideAllContactsSourceFactory(module, databaseProvider);
  }

  public static DataSource proxyProvideAllContactsSource(SourcesModule instance,
      ContactsDatabase contactsDatabase) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideAllContactsSource(contactsDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
