/*
 * Factory for the contacts presenter. get resolves the data-source map and then the FabInteractor
 * from their providers, and passes both to the static MainModule.provideContactsPresenter through
 * proxyProvideContactsPresenter. The result is null-checked, so a null presenter throws a
 * NullPointerException with the shown message. The factory holds only the two providers and caches
 * nothing, so each get call builds a new presenter.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.contacts.presentation.presenter.ContactsPresenter;
import id.caller.viewcaller.main.repository.DataSource;

import java.util.Map;

import javax.inject.Provider;

public final class MainModule_ProvideContactsPresenterFactory
    implements Factory<ContactsPresenter> {
  private final Provider<Map<String, DataSource>> sourcesProvider;

  private final Provider<FabInteractor> fbProvider;

  public MainModule_ProvideContactsPresenterFactory(
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<FabInteractor> fbProvider) {
    this.sourcesProvider = sourcesProvider;
    this.fbProvider = fbProvider;
  }

  @Override
  public ContactsPresenter get() {
    return provideInstance(sourcesProvider, fbProvider);
  }

  public static ContactsPresenter provideInstance(
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<FabInteractor> fbProvider) {
    // Both providers are called on every get, so a new map or interactor is obtained each time
    // unless those providers are themselves scoped.
    return proxyProvideContactsPresenter(sourcesProvider.get(), fbProvider.get());
  }

  public static MainModule_ProvideContactsPresenterFactory create(
      Provider<Map<String, DataSource>> sourcesProvider,
      Provider<FabInteractor> fbProvider) {
    return new MainModule_ProvideContactsPresenterFactory(sourcesProvider, fbProvider);
  }

  public static ContactsPresenter proxyProvideContactsPresenter(
      Map<String, DataSource> sources, FabInteractor fb) {
    return Preconditions.checkNotNull(
        MainModule.provideContactsPresenter(sources, fb),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
