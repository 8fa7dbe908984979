/*
 * Supplies Moxy with a new FavoritesView$$State, so the presenter's getViewState() returns that
 * command-queuing wrapper rather than a real view.
 */
package id.caller.viewcaller.main.favorites.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.main.favorites.presentation.view.FavoritesView$$State;

public class FavoritesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FavoritesView$$State();
    }
}
