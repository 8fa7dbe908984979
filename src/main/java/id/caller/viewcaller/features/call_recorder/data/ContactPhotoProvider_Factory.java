/*
 * Builds ContactPhotoProvider from providers of ImagesUtils and AppCache. get() and
 * provideInstance resolve both providers at call time and construct a new instance each time.
 * newContactPhotoProvider accepts values that are already resolved, and create only wraps the
 * providers without resolving them.
 */
package id.caller.viewcaller.features.call_recorder.data;

import dagger.internal.Factory;

import id.caller.viewcaller.data.manager.AppCache;
import id.caller.viewcaller.util.ImagesUtils;

import javax.inject.Provider;

public final class ContactPhotoProvider_Factory implements Factory<ContactPhotoProvider> {
  private final Provider<ImagesUtils> imageUtilsProvider;
  private final Provider<AppCache> appCacheProvider;

  public ContactPhotoProvider_Factory(
      Provider<ImagesUtils> imageUtilsProvider, Provider<AppCache> appCacheProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
    this.appCacheProvider = appCacheProvider;
  }

  /**
   * Each call resolves both providers again, so repeated calls return distinct
   * ContactPhotoProvider objects.
   */
  @Override
  public ContactPhotoProvider get() {
    return provideInstance(imageUtilsProvider, appCacheProvider);
  }

  public static ContactPhotoProvider provideInstance(
      Provider<ImagesUtils> imageUtilsProvider, Provider<AppCache> appCacheProvider) {
    return new ContactPhotoProvider(imageUtilsProvider.get(), appCacheProvider.get());
  }

  public static ContactPhotoProvider_Factory create(
      Provider<ImagesUtils> imageUtilsProvider, Provider<AppCache> appCacheProvider) {
    return new ContactPhotoProvider_Factory(imageUtilsProvider, appCacheProvider);
  }

  public static ContactPhotoProvider newContactPhotoProvider(
      ImagesUtils imageUtils, AppCache appCache) {
    return new ContactPhotoProvider(imageUtils, appCache);
  }
}
