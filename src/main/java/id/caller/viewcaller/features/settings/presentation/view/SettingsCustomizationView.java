/*
 * Declares the customization settings view. It has a dialog that offers radio items with one
 * checked position, and three setters that take int values, each annotated with the strategy that
 * controls how calls are replayed to an attaching view.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import id.caller.viewcaller.features.settings.presentation.ui.RadioItem;

import java.util.ArrayList;

public interface SettingsCustomizationView extends MvpView {

    /**
     * One-shot, so a reattached view does not reopen the dialog.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(ArrayList<RadioItem> items, int checkedPosition, String settingsType);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setStartupScreen(int startupScreen);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setNameFormat(int nameFormat);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSortBy(int sortOrder);
}
