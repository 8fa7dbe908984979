/*
 * Dagger factory that builds SearchRepository from providers of the context, the item source and
 * the qualified number string. get() and provideInstance() resolve each provider at the time of
 * the call and construct a new repository. create() wraps the providers, and newSearchRepository()
 * builds from values already in hand. Because each constructed repository starts its search
 * subscription at once, each instance needs destroy() when it is discarded.
 */
package id.caller.viewcaller.features.search.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SearchSource> searchSourceProvider;

  private final Provider<String> numberProvider;

  public SearchRepository_Factory(
      Provider<Context> contextProvider,
      Provider<SearchSource> searchSourceProvider,
      Provider<String> numberProvider) {
    this.contextProvider = contextProvider;
    this.searchSourceProvider = searchSourceProvider;
    this.numberProvider = numberProvider;
  }

  @Override
  public SearchRepository get() {
    return provideInstance(contextProvider, searchSourceProvider, numberProvider);
  }

  public static SearchRepository provideInstance(
      Provider<Context> contextProvider,
      Provider<SearchSource> searchSourceProvider,
      Provider<String> numberProvider) {
    return new SearchRepository(
        contextProvider.get(), searchSourceProvider.get(), numberProvider.get());
  }

  public static SearchRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<SearchSource> searchSourceProvider,
      Provider<String> numberProvider) {
    return new SearchRepository_Factory(contextProvider, searchSourceProvider, numberProvider);
  }

  public static SearchRepository newSearchRepository(
      Context context, SearchSource searchSource, String number) {
    return new SearchRepository(context, searchSource, number);
  }
}
