/*
 * Produces the SearchSource for a search by calling SearchModule.provideSearchSource on a stored
 * module instance, with the DataSource map and the RecordingRepository drawn from providers. get()
 * passes everything to the static provideInstance, which resolves both providers and calls
 * proxyProvideSearchSource, where a null result is rejected.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.features.search.repository.SearchSource;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.main.repository.RecordingRepository;

import java.util.Map;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchSourceFactory implements Factory<SearchSource> {
  private final SearchModule module;

  /**
   * Supplies the map from which the module takes the CONTACTS_ALL entry when the search type is 0.
   */
  private final Provider<Map<String, DataSource>> sourcesProvider;

  /**
   * Supplies the repository returned for every nonzero type.
   */
  private final Provider<RecordingRepository> recordingRepositoryProvider;

  public SearchModule_ProvideSearchSourceFactory(SearchModule module,
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    this.module = module;
    this.sourcesProvider = sourcesProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
  }

  @Override
  public SearchSource get() {
    return provideInstance(module, sourcesProvider, recordingRepositoryProvider);
  }

  public static SearchSource provideInstance(SearchModule module,
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    // Both providers are resolved on every call, even though the module uses only one of the two
    // values for a given type.
    return proxyProvideSearchSource(module, sourcesProvider.get(), recordingRepositoryProvider.get());
  }

  public static SearchModule_ProvideSearchSourceFactory create(SearchModule module,
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    return new SearchModule_ProvideSearchSourceFactory(module, sourcesProvider, recordingRepositoryProvider);
  }

  public static SearchSource proxyProvideSearchSource(SearchModule instance,
      Map<String, DataSource> sources, RecordingRepository recordingRepository) {
    // Throws a NullPointerException with this message if the module returns null, as happens for
    // type 0 when the map has no CONTACTS_ALL entry.
    return Preconditions.checkNotNull(instance.provideSearchSource(sources, recordingRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
