/*
 * Supplies a new RecordingView$$State each time it is asked, which Moxy then uses as
 * RecordingPresenter's view state behind getViewState.
 */
package id.caller.viewcaller.main.recorder.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.main.recorder.presentation.view.RecordingView$$State;

public class RecordingPresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new RecordingView$$State();
    }
}
