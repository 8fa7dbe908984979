/*
 * Supplies AppCache instances through Dagger's Factory interface. It pulls a Context, a
 * PhoneDatabase and an ImagesUtils from the providers it holds and passes them to the AppCache
 * constructor. Because each get() asks the providers again, every call builds a fresh AppCache.
 */
package id.caller.viewcaller.data.manager;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.database.PhoneDatabase;
import id.caller.viewcaller.util.ImagesUtils;

import javax.inject.Provider;

public final class AppCache_Factory implements Factory<AppCache> {
  private final Provider<Context> contextProvider;
  private final Provider<PhoneDatabase> deviceDatabaseProvider;
  private final Provider<ImagesUtils> imagesUtilsProvider;

  public AppCache_Factory(
      Provider<Context> contextProvider,
      Provider<PhoneDatabase> deviceDatabaseProvider,
      Provider<ImagesUtils> imagesUtilsProvider) {
    this.contextProvider = contextProvider;
    this.deviceDatabaseProvider = deviceDatabaseProvider;
    this.imagesUtilsProvider = imagesUtilsProvider;
  }

  @Override
  public AppCache get() {
    return provideInstance(contextProvider, deviceDatabaseProvider, imagesUtilsProvider);
  }

  /**
   * Calls each provider's get() once, in constructor argument order, at the moment an instance is
   * needed rather than when the factory is made.
   */
  public static AppCache provideInstance(
      Provider<Context> contextProvider,
      Provider<PhoneDatabase> deviceDatabaseProvider,
      Provider<ImagesUtils> imagesUtilsProvider) {
    return new AppCache(
        contextProvider.get(), deviceDatabaseProvider.get(), imagesUtilsProvider.get());
  }

  public static AppCache_Factory create(
      Provider<Context> contextProvider,
      Provider<PhoneDatabase> deviceDatabaseProvider,
      Provider<ImagesUtils> imagesUtilsProvider) {
    return new AppCache_Factory(contextProvider, deviceDatabaseProvider, imagesUtilsProvider);
  }

  /**
   * Builds straight from values already in hand, skipping the providers.
   */
  public static AppCache newAppCache(
      Context context, PhoneDatabase deviceDatabase, ImagesUtils imagesUtils) {
    return new AppCache(context, deviceDatabase, imagesUtils);
  }
}
