/*
 * Builds BlockedRepository objects from a Context and a BlockedDatabase, either through stored
 * providers or from instances passed in directly.
 */
package id.caller.viewcaller.features.windows.repository;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.database.BlockedDatabase;

import javax.inject.Provider;

public final class BlockedRepository_Factory implements Factory<BlockedRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<BlockedDatabase> databaseProvider;

  public BlockedRepository_Factory(
      Provider<Context> contextProvider, Provider<BlockedDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BlockedRepository get() {
    return provideInstance(contextProvider, databaseProvider);
  }

  /**
   * Resolves both providers on every call, so each get() constructs a fresh repository; this
   * factory keeps no instance of its own.
   */
  public static BlockedRepository provideInstance(
      Provider<Context> contextProvider, Provider<BlockedDatabase> databaseProvider) {
    return new BlockedRepository(contextProvider.get(), databaseProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get() runs.
   */
  public static BlockedRepository_Factory create(
      Provider<Context> contextProvider, Provider<BlockedDatabase> databaseProvider) {
    return new BlockedRepository_Factory(contextProvider, databaseProvider);
  }

  /**
   * Skips providers entirely and uses the given instances as they are.
   */
  public static BlockedRepository newBlockedRepository(Context context, BlockedDatabase database) {
    return new BlockedRepository(context, database);
  }
}
