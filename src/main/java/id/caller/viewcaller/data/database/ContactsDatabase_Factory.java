/*
 * Supplies ContactsDatabase instances for dependency injection from three providers: the content
 * resolver, PhoneDatabase and ImagesUtils. get and provideInstance take a value from each provider
 * and call the constructor. Each call therefore builds a new instance, which registers its own
 * content observer and starts a load. create wraps the providers in a factory, and
 * newContactsDatabase constructs directly from values the caller already has.
 */
package id.caller.viewcaller.data.database;

import android.content.ContentResolver;

import dagger.internal.Factory;

import id.caller.viewcaller.util.ImagesUtils;

import javax.inject.Provider;

public final class ContactsDatabase_Factory implements Factory<ContactsDatabase> {
  private final Provider<ContentResolver> resolverProvider;

  private final Provider<PhoneDatabase> databaseProvider;

  private final Provider<ImagesUtils> imagesUtilsProvider;

  public ContactsDatabase_Factory(
      Provider<ContentResolver> resolverProvider,
      Provider<PhoneDatabase> databaseProvider,
      Provider<ImagesUtils> imagesUtilsProvider) {
    this.resolverProvider = resolverProvider;
    this.databaseProvider = databaseProvider;
    this.imagesUtilsProvider = imagesUtilsProvider;
  }

  @Override
  public ContactsDatabase get() {
    return provideInstance(resolverProvider, databaseProvider, imagesUtilsProvider);
  }

  public static ContactsDatabase provideInstance(
      Provider<ContentResolver> resolverProvider,
      Provider<PhoneDatabase> databaseProvider,
      Provider<ImagesUtils> imagesUtilsProvider) {
    return new ContactsDatabase(
        resolverProvider.get(), databaseProvider.get(), imagesUtilsProvider.get());
  }

  public static ContactsDatabase_Factory create(
      Provider<ContentResolver> resolverProvider,
      Provider<PhoneDatabase> databaseProvider,
      Provider<ImagesUtils> imagesUtilsProvider) {
    return new ContactsDatabase_Factory(resolverProvider, databaseProvider, imagesUtilsProvider);
  }

  public static ContactsDatabase newContactsDatabase(
      ContentResolver resolver, PhoneDatabase database, ImagesUtils imagesUtils) {
    return new ContactsDatabase(resolver, database, imagesUtils);
  }
}
