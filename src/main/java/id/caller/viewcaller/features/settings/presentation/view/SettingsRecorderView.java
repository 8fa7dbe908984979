/*
 * Declares the recorder settings view. It has three setters, for a toggle with an immediately
 * flag, a String path and an int record method, each keeping its latest call for replay. It also
 * has two one-shot actions, an option dialog and a permission request.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import id.caller.viewcaller.features.settings.presentation.ui.RadioItem;

import java.util.ArrayList;

public interface SettingsRecorderView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRecorder(boolean value, boolean immediately);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPath(String value);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRecordMethod(int recordMethod);

    /**
     * One-shot, so a reattached view does not reopen the dialog.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showDialog(ArrayList<RadioItem> items, int currentValue, String nameFormat);

    /**
     * One-shot, so permissions are requested from a view at most once per call.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void requestPermissions();
}
