/*
 * View contract for the setup-record screen; its one command is delivered once and not replayed on
 * reattach.
 */
package id.caller.viewcaller.features.call_recorder.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface SetupRecordView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void requestRecordPermissions();
}
