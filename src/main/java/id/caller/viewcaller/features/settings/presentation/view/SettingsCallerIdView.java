/*
 * Declares the caller-ID settings view; the strategy annotation on each method decides how its
 * calls are kept and replayed when a view attaches.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface SettingsCallerIdView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setShowAfterCall(boolean value, boolean immediately);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTimeout(int value);

    /**
     * One-shot, so replay never reopens a dialog that was already shown.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSeekBarDialog(int value, String timeout);
}
