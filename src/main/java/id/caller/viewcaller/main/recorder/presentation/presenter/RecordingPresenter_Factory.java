/*
 * Builds RecordingPresenter for Dagger from four providers. get delegates to provideInstance,
 * which pulls one value from each provider on every call and passes them in constructor order:
 * router, fab, repository, mode. create wraps a set of providers in a factory, and
 * newRecordingPresenter builds a presenter from instances already in hand. The factory keeps no
 * presenter of its own, so each get constructs a new one.
 */
package id.caller.viewcaller.main.recorder.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.repository.ModeInteractor;
import id.caller.viewcaller.main.repository.RecordingRepository;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class RecordingPresenter_Factory implements Factory<RecordingPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<FabInteractor> fabInteractorProvider;

  private final Provider<RecordingRepository> repositoryProvider;

  private final Provider<ModeInteractor> modeInteractorProvider;

  public RecordingPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<RecordingRepository> repositoryProvider,
      Provider<ModeInteractor> modeInteractorProvider) {
    this.appRouterProvider = appRouterProvider;
    this.fabInteractorProvider = fabInteractorProvider;
    this.repositoryProvider = repositoryProvider;
    this.modeInteractorProvider = modeInteractorProvider;
  }

  @Override
  public RecordingPresenter get() {
    return provideInstance(
        appRouterProvider, fabInteractorProvider, repositoryProvider, modeInteractorProvider);
  }

  public static RecordingPresenter provideInstance(
      Provider<AppRouter> appRouterProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<RecordingRepository> repositoryProvider,
      Provider<ModeInteractor> modeInteractorProvider) {
    // The argument order must match RecordingPresenter's constructor, where appRouter comes first,
    // not the fabInteractor-first order of the class's fields.
    return new RecordingPresenter(
        appRouterProvider.get(),
        fabInteractorProvider.get(),
        repositoryProvider.get(),
        modeInteractorProvider.get());
  }

  public static RecordingPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<RecordingRepository> repositoryProvider,
      Provider<ModeInteractor> modeInteractorProvider) {
    return new RecordingPresenter_Factory(
        appRouterProvider, fabInteractorProvider, repositoryProvider, modeInteractorProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold the four dependencies.
   */
  public static RecordingPresenter newRecordingPresenter(
      AppRouter appRouter,
      FabInteractor fabInteractor,
      RecordingRepository repository,
      ModeInteractor modeInteractor) {
    return new RecordingPresenter(appRouter, fabInteractor, repository, modeInteractor);
  }
}
