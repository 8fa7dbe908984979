/*
 * Supplies the DataSource from SourcesModule.provideFavContactsSource through Dagger's Factory
 * interface. Each get() reads one ContactsDatabase from the stored provider and passes it with the
 * module to proxyProvideFavContactsSource. That method throws NullPointerException if the module
 * returns null. Nothing is cached, so every get() calls the module method again.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.data.database.ContactsDatabase;
import id.caller.viewcaller.main.repository.DataSource;

import javax.inject.Provider;

public final class SourcesModule_ProvideFavContactsSourceFactory implements Factory<DataSource> {
  private final SourcesModule module;

  private final Provider<ContactsDatabase> databaseProvider;

  public SourcesModule_ProvideFavContactsSourceFactory(
      SourcesModule module, Provider<ContactsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DataSource get() {
    return provideInstance(module, databaseProvider);
  }

  public static DataSource provideInstance(
      SourcesModule module, Provider<ContactsDatabase> databaseProvider) {
    return proxyProvideFavContactsSource(module, databaseProvider.get());
  }

  public static SourcesModule_ProvideFavContactsSourceFactory create(
      SourcesModule module, Provider<ContactsDatabase> databaseProvider) {
    // Stores the provider only; the database is not requested until get().
    return new SourcesModule_ProvideFavContactsSourceFactory(module, databaseProvider);
  }

  public static DataSource proxyProvideFavContactsSource(
      SourcesModule instance, ContactsDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideFavContactsSource(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
