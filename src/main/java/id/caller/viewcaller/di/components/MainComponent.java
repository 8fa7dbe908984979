/*
 * Subcomponent for the main screen scope. It injects MainFragment, hands out the presenters for
 * the recent, favorites, contacts and recording screens, and opens the search, premium and
 * settings child scopes. Bindings scoped @Main, such as those in MainModule, are created once for
 * each instance of this component.
 */
package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.modules.MainModule;
import id.caller.viewcaller.di.modules.SearchModule;
import id.caller.viewcaller.di.scopes.Main;
import id.caller.viewcaller.main.contacts.presentation.presenter.ContactsPresenter;
import id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter;
import id.caller.viewcaller.main.home.presenter.MainPresenter;
import id.caller.viewcaller.main.home.ui.MainFragment;
import id.caller.viewcaller.main.recent.presentation.presenter.RecentPresenter;
import id.caller.viewcaller.main.recorder.presentation.presenter.RecordingPresenter;

@Main
@Subcomponent(modules = { MainModule.class })
public interface MainComponent {

    void inject(MainFragment fragment);

    MainPresenter getMainPresenter();

    RecordingPresenter getRecordingPresenter();

    RecentPresenter getRecentPresenter();
    FavoritesPresenter getFavoritesPresenter();
    ContactsPresenter getContactsPresenter();

    // Only the search scope needs a module instance (SearchModule); the premium and settings
    // scopes are created without arguments.
    SearchComponent plusSearchComponent(SearchModule module);
    PremiumComponent plusPremiumComponent();
    SettingsComponent plusSettingsComponent();

}
