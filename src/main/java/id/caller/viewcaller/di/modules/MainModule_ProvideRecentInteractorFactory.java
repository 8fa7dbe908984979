/*
 * Builds a RecentInteractor on request by taking one value from each of four providers and passing
 * them to MainModule.provideRecentInteractor. get() hands the stored providers to the static
 * provideInstance, which resolves them and calls proxyProvideRecentInteractor, where a null result
 * is rejected. The class keeps no instance of its own, so every get() call reaches the module
 * method again.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.data.database.BlockedDatabase;
import id.caller.viewcaller.data.database.CallerIdDatabase;
import id.caller.viewcaller.main.recent.business.RecentInteractor;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.util.NumberParser;

import java.util.Map;

import javax.inject.Provider;

public final class MainModule_ProvideRecentInteractorFactory implements Factory<RecentInteractor> {
  private final Provider<Map<String, DataSource>> sourcesProvider;

  private final Provider<BlockedDatabase> blockedDatabaseProvider;

  private final Provider<CallerIdDatabase> callerIdDatabaseProvider;

  private final Provider<NumberParser> numberParserProvider;

  /**
   * Only stores the providers and checks none of them, so a null provider fails later, when get()
   * dereferences it.
   */
  public MainModule_ProvideRecentInteractorFactory(
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<BlockedDatabase> blockedDatabaseProvider,
      Provider<CallerIdDatabase> callerIdDatabaseProvider,
      Provider<NumberParser> numberParserProvider) {
    this.sourcesProvider = sourcesProvider;
    this.blockedDatabaseProvider = blockedDatabaseProvider;
    this.callerIdDatabaseProvider = callerIdDatabaseProvider;
    this.numberParserProvider = numberParserProvider;
  }

  @Override
  public RecentInteractor get() {
    return provideInstance(sourcesProvider, blockedDatabaseProvider, callerIdDatabaseProvider, numberParserProvider);
  }

  public static RecentInteractor provideInstance(
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<BlockedDatabase> blockedDatabaseProvider,
      Provider<CallerIdDatabase> callerIdDatabaseProvider,
      Provider<NumberParser> numberParserProvider) {
    // Java evaluates the arguments left to right, so the providers are resolved in this order and
    // a provider that throws stops the later ones from being asked.
    return proxyProvideRecentInteractor(sourcesProvider.get(), blockedDatabaseProvider.get(), callerIdDatabaseProvider.get(), numberParserProvider.get());
  }

  /**
   * Static entry point for wiring; it is equivalent to calling the constructor with the same four
   * providers.
   */
  public static MainModule_ProvideRecentInteractorFactory create(
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<BlockedDatabase> blockedDatabaseProvider,
      Provider<CallerIdDatabase> callerIdDatabaseProvider,
      Provider<NumberParser> numberParserProvider) {
    return new MainModule_ProvideRecentInteractorFactory(sourcesProvider, blockedDatabaseProvider, callerIdDatabaseProvider, numberParserProvider);
  }

  public static RecentInteractor proxyProvideRecentInteractor(
      Map<String, DataSource> sources, BlockedDatabase blockedDatabase,
      CallerIdDatabase callerIdDatabase, NumberParser numberParser) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(MainModule.provideRecentInteractor(sources, blockedDatabase, callerIdDatabase, numberParser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
