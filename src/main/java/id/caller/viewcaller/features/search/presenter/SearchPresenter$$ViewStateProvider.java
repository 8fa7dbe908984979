package id.caller.viewcaller.features.search.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.search.view.SearchView$$State;

/**
 * Returns a new SearchView$$State each time. The presenter's view commands are queued through it.
 */
public class SearchPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchView$$State();
    }
}
