/*
 * Supplies PhoneDatabase instances for dependency injection from a ContentResolver provider. get
 * and provideInstance read the provider and construct a new instance on each call. create wraps a
 * provider in a factory, and newPhoneDatabase builds directly from a resolver.
 */
package id.caller.viewcaller.data.database;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneDatabase_Factory implements Factory<PhoneDatabase> {
  private final Provider<ContentResolver> resolverProvider;

  public PhoneDatabase_Factory(Provider<ContentResolver> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public PhoneDatabase get() {
    return provideInstance(resolverProvider);
  }

  public static PhoneDatabase provideInstance(Provider<ContentResolver> resolverProvider) {
    return new PhoneDatabase(resolverProvider.get());
  }

  public static PhoneDatabase_Factory create(Provider<ContentResolver> resolverProvider) {
    return new PhoneDatabase_Factory(resolverProvider);
  }

  public static PhoneDatabase newPhoneDatabase(ContentResolver resolver) {
    return new PhoneDatabase(resolver);
  }
}
