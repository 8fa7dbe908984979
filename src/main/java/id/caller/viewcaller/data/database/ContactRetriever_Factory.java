package id.caller.viewcaller.data.database;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.util.ImagesUtils;

import javax.inject.Provider;

/**
 * Dagger factory that builds ContactRetriever from a Context provider and an ImagesUtils provider.
 */
public final class ContactRetriever_Factory implements Factory<ContactRetriever> {
  private final Provider<Context> contextProvider;

  private final Provider<ImagesUtils> imagesUtilsProvider;

  public ContactRetriever_Factory(
      Provider<Context> contextProvider, Provider<ImagesUtils> imagesUtilsProvider) {
    this.contextProvider = contextProvider;
    this.imagesUtilsProvider = imagesUtilsProvider;
  }

  @Override
  public ContactRetriever get() {
    // Each call resolves both providers again and returns a new ContactRetriever, so reusing a
    // single instance is up to the caller.
    return provideInstance(contextProvider, imagesUtilsProvider);
  }

  public static ContactRetriever provideInstance(
      Provider<Context> contextProvider, Provider<ImagesUtils> imagesUtilsProvider) {
    return new ContactRetriever(contextProvider.get(), imagesUtilsProvider.get());
  }

  public static ContactRetriever_Factory create(
      Provider<Context> contextProvider, Provider<ImagesUtils> imagesUtilsProvider) {
    return new ContactRetriever_Factory(contextProvider, imagesUtilsProvider);
  }

  /**
   * Builds the retriever directly from values that are already resolved, without going through the
   * providers.
   */
  public static ContactRetriever newContactRetriever(Context context, ImagesUtils imagesUtils) {
    return new ContactRetriever(context, imagesUtils);
  }
}
