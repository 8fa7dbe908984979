/*
 * Factory for the AppDatabase binding. get resolves the Context from its provider and passes it to
 * the static DatabaseModule.provideDatabase, so the factory holds no module instance. The result
 * is null-checked, and a null database raises a NullPointerException with the shown message.
 * Nothing is cached here: every get call invokes provideDatabase again.
 */
package id.caller.viewcaller.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.data.database.AppDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory
    implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(contextProvider);
  }

  public static AppDatabase provideInstance(Provider<Context> contextProvider) {
    return proxyProvideDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase proxyProvideDatabase(Context context) {
    return Preconditions.checkNotNull(
        DatabaseModule.provideDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
