/*
 * Dagger factory for CallRecRepository. It holds a provider for RecordingDatabase, and on each get
 * it pulls a database from that provider and builds a new repository.
 */
package id.caller.viewcaller.features.call_recorder.repository;

import dagger.internal.Factory;

import id.caller.viewcaller.data.database.RecordingDatabase;

import javax.inject.Provider;

public final class CallRecRepository_Factory implements Factory<CallRecRepository> {
  private final Provider<RecordingDatabase> databaseProvider;

  public CallRecRepository_Factory(Provider<RecordingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CallRecRepository get() {
    return provideInstance(databaseProvider);
  }

  /**
   * The provider is read here, once for each repository built, not when the factory is created.
   */
  public static CallRecRepository provideInstance(Provider<RecordingDatabase> databaseProvider) {
    return new CallRecRepository(databaseProvider.get());
  }

  public static CallRecRepository_Factory create(Provider<RecordingDatabase> databaseProvider) {
    return new CallRecRepository_Factory(databaseProvider);
  }

  /**
   * Builds a repository from a database the caller already holds, without using the provider.
   */
  public static CallRecRepository newCallRecRepository(RecordingDatabase database) {
    return new CallRecRepository(database);
  }
}
