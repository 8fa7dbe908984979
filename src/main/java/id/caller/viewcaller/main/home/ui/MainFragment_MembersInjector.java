/*
 * Dagger members injector that fills MainFragment's listConfig and rtlController fields. create
 * stores the two providers. Each injectMembers call resolves both providers again and assigns
 * them, list config first. The static inject methods write a single field directly and need
 * package access to those fields.
 */
package id.caller.viewcaller.main.home.ui;

import dagger.MembersInjector;

import id.caller.viewcaller.main.repository.MainListsConfig;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainListsConfig> listConfigProvider;

  private final Provider<RtlController> rtlControllerProvider;

  public MainFragment_MembersInjector(
      Provider<MainListsConfig> listConfigProvider,
      Provider<RtlController> rtlControllerProvider) {
    this.listConfigProvider = listConfigProvider;
    this.rtlControllerProvider = rtlControllerProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MainListsConfig> listConfigProvider,
      Provider<RtlController> rtlControllerProvider) {
    return new MainFragment_MembersInjector(listConfigProvider, rtlControllerProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Both providers are resolved on every injection, so a re-created view gets whatever the
    // providers return now.
    injectListConfig(instance, listConfigProvider.get());
    injectRtlController(instance, rtlControllerProvider.get());
  }

  public static void injectListConfig(MainFragment instance, MainListsConfig listConfig) {
    instance.listConfig = listConfig;
  }

  public static void injectRtlController(MainFragment instance, RtlController rtlController) {
    instance.rtlController = rtlController;
  }
}
