/*
 * Builds MainListsConfig objects. create always returns the same shared factory, yet get,
 * provideInstance and newMainListsConfig each construct a new config on every call.
 */
package id.caller.viewcaller.main.repository;

import dagger.internal.Factory;

public final class MainListsConfig_Factory implements Factory<MainListsConfig> {
  private static final MainListsConfig_Factory INSTANCE = new MainListsConfig_Factory();

  @Override
  public MainListsConfig get() {
    return provideInstance();
  }

  public static MainListsConfig provideInstance() {
    return new MainListsConfig();
  }

  public static MainListsConfig_Factory create() {
    return INSTANCE;
  }

  public static MainListsConfig newMainListsConfig() {
    return new MainListsConfig();
  }
}
