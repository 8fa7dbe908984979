package id.caller.viewcaller.main.home.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.main.home.view.MainView$$State;

/**
 * Returns a new MainView$$State each time. The presenter's view commands are queued through it.
 */
public class MainPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainView$$State();
    }
}
