package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.scopes.Premium;
import id.caller.viewcaller.features.premium.presentation.presenter.PremiumDialogPresenter;

/**
 * Dagger component for dependency injection in premium dialog scope
 */
@Premium
@Subcomponent(modules = { })
public interface PremiumComponent {

    // Has no modules, so its dependencies come from MainComponent and AppComponent.
    PremiumDialogPresenter getPremiumPresenter();

}
