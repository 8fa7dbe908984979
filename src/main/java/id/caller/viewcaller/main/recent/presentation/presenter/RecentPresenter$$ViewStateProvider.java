/*
 * Supplies the view-state object for RecentPresenter, returning a new RecentView$$State on every
 * call so no instance is shared.
 */
package id.caller.viewcaller.main.recent.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.main.recent.presentation.view.RecentView$$State;

public class RecentPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RecentView$$State();
    }
}
