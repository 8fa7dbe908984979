/*
 * Supplies ApiLimiter instances for dependency injection. get and provideInstance pull an
 * ApiLimitationStorage from the held provider and construct a new limiter on every call. create
 * wraps a provider, and newApiLimiter builds a limiter straight from a storage.
 */
package id.caller.viewcaller.features.id;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.ApiLimitationStorage;

import javax.inject.Provider;

public final class ApiLimiter_Factory implements Factory<ApiLimiter> {
  private final Provider<ApiLimitationStorage> limitationStorageProvider;

  public ApiLimiter_Factory(Provider<ApiLimitationStorage> limitationStorageProvider) {
    this.limitationStorageProvider = limitationStorageProvider;
  }

  @Override
  public ApiLimiter get() {
    return provideInstance(limitationStorageProvider);
  }

  public static ApiLimiter provideInstance(Provider<ApiLimitationStorage> limitationStorageProvider) {
    return new ApiLimiter(limitationStorageProvider.get());
  }

  public static ApiLimiter_Factory create(Provider<ApiLimitationStorage> limitationStorageProvider) {
    return new ApiLimiter_Factory(limitationStorageProvider);
  }

  public static ApiLimiter newApiLimiter(ApiLimitationStorage limitationStorage) {
    return new ApiLimiter(limitationStorage);
  }
}
