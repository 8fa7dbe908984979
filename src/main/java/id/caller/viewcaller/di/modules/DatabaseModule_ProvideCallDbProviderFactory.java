/*
 * Builds a CallsDbProvider for Dagger by resolving a map of String-keyed DataSource values and
 * passing it to DatabaseModule.provideCallDbProvider. get and provideInstance resolve the map
 * lazily from the held provider, and proxyProvideCallDbProvider rejects a null result.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.main.repository.CallsDbProvider;
import id.caller.viewcaller.main.repository.DataSource;

import java.util.Map;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCallDbProviderFactory implements Factory<CallsDbProvider> {
  private final Provider<Map<String, DataSource>> sourcesProvider;

  public DatabaseModule_ProvideCallDbProviderFactory(Provider<Map<String, DataSource>> sourcesProvider) {
    this.sourcesProvider = sourcesProvider;
  }

  @Override
  public CallsDbProvider get() {
    // Each call resolves the map again and calls the module method again, so this factory itself
    // caches nothing.
    return provideInstance(sourcesProvider);
  }

  public static CallsDbProvider provideInstance(Provider<Map<String, DataSource>> sourcesProvider) {
    return proxyProvideCallDbProvider(sourcesProvider.get());
  }

  public static DatabaseModule_ProvideCallDbProviderFactory create(Provider<Map<String, DataSource>> sourcesProvider) {
    return new DatabaseModule_ProvideCallDbProviderFactory(sourcesProvider);
  }

  public static CallsDbProvider proxyProvideCallDbProvider(Map<String, DataSource> sources) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(DatabaseModule.provideCallDbProvider(sources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
