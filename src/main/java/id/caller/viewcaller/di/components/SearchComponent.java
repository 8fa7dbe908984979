/*
 * Gives the search and dialpad screens their presenters from one @Search scope, so any
 * @Search-scoped binding from SearchModule is shared by both while that component lives.
 */
package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.modules.SearchModule;
import id.caller.viewcaller.di.scopes.Search;
import id.caller.viewcaller.features.dialpad.presenter.DialpadPresenter;
import id.caller.viewcaller.features.search.presenter.SearchPresenter;

/**
 * Dagger component for dependency injection in search and dialpad scope
 */
@Search
@Subcomponent(modules = { SearchModule.class })
public interface SearchComponent {

    SearchPresenter getSearchPresenter();
    DialpadPresenter getDialpadPresenter();

}
