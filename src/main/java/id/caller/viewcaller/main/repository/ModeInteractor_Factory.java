/*
 * Builds ModeInteractor objects from providers of its two dependencies. get and provideInstance
 * ask each provider for a value and construct a new interactor on every call, so repeated calls to
 * get return distinct instances. create only wraps the given providers, while newModeInteractor
 * skips providers and takes the repository and lists config directly.
 */
package id.caller.viewcaller.main.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModeInteractor_Factory implements Factory<ModeInteractor> {
  private final Provider<RecordingRepository> repositoryProvider;

  private final Provider<MainListsConfig> listsConfigProvider;

  public ModeInteractor_Factory(
      Provider<RecordingRepository> repositoryProvider,
      Provider<MainListsConfig> listsConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.listsConfigProvider = listsConfigProvider;
  }

  @Override
  public ModeInteractor get() {
    return provideInstance(repositoryProvider, listsConfigProvider);
  }

  public static ModeInteractor provideInstance(
      Provider<RecordingRepository> repositoryProvider,
      Provider<MainListsConfig> listsConfigProvider) {
    return new ModeInteractor(repositoryProvider.get(), listsConfigProvider.get());
  }

  public static ModeInteractor_Factory create(
      Provider<RecordingRepository> repositoryProvider,
      Provider<MainListsConfig> listsConfigProvider) {
    return new ModeInteractor_Factory(repositoryProvider, listsConfigProvider);
  }

  public static ModeInteractor newModeInteractor(
      RecordingRepository repository, MainListsConfig listsConfig) {
    return new ModeInteractor(repository, listsConfig);
  }
}
