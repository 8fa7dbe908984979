/*
 * Builds the main-scope presenters and the recent interactor. Each one picks entries out of the
 * app-wide map of data sources by string key and casts the call-log entries to RecentPaginator.
 * Each @Main provider runs once per MainComponent instance, and requests for RtlController are
 * served by RtlHandler.
 */
package id.caller.viewcaller.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import id.caller.viewcaller.data.database.BlockedDatabase;
import id.caller.viewcaller.data.database.CallerIdDatabase;
import id.caller.viewcaller.di.scopes.Main;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.contacts.presentation.presenter.ContactsPresenter;
import id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter;
import id.caller.viewcaller.main.home.data.RtlHandler;
import id.caller.viewcaller.main.home.ui.RtlController;
import id.caller.viewcaller.main.recent.business.RecentInteractor;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.main.repository.paginator.RecentPaginator;
import id.caller.viewcaller.util.NumberParser;

import java.util.Map;

/**
 * List fragments module
 */
@Module
public abstract class MainModule {

    @Provides @Main
    public static RecentInteractor provideRecentInteractor(Map<String, DataSource> sources,
                                                           BlockedDatabase db, CallerIdDatabase cdb,
                                                           NumberParser np) {
        // A missing key yields null, which the cast lets through to the constructor. An entry of a
        // different DataSource type throws ClassCastException here instead.
        RecentPaginator p = (RecentPaginator) sources.get("calls_all_all");
        return new RecentInteractor(p, db, cdb, np);
    }

    @Provides @Main
    public static FavoritesPresenter provideFavoritesPresenter(Map<String, DataSource> sources) {
        DataSource r = sources.get("contact_favorites");
        // Favorites and contacts both read "calls_all_week", while recent reads "calls_all_all".
        // Because all of them come from one map, presenters given the same key receive whatever
        // single object the map holds for it.
        RecentPaginator p = (RecentPaginator) sources.get("calls_all_week");
        return new FavoritesPresenter(p,r);
    }

    @Provides @Main
    public static ContactsPresenter provideContactsPresenter(Map<String, DataSource> sources,
                                                             FabInteractor fb) {
        DataSource cs = sources.get("contacts_all");
        RecentPaginator p = (RecentPaginator) sources.get("calls_all_week");
        return new ContactsPresenter(p,fb,cs);
    }

    @Binds @Main
    public abstract RtlController provideRtlController(RtlHandler handler);

}
