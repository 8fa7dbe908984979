/*
 * Supplies the view state for SetupRecordPresenter. Each call to getViewState builds a new
 * SetupRecordView$$State instead of returning a shared one.
 */
package id.caller.viewcaller.features.call_recorder.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.call_recorder.presentation.view.SetupRecordView$$State;

public class SetupRecordPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    @SuppressWarnings("unchecked")
    public MvpViewState<? extends MvpView> getViewState() {
        return new SetupRecordView$$State();
    }
}
