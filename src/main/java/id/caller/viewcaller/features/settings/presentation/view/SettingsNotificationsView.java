/*
 * Declares the notification settings view as four toggles, each taking a boolean value and an
 * immediately flag, and each keeping only its latest call for replay.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface SettingsNotificationsView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setIncoming(boolean value, boolean immediately);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOutgoing(boolean value, boolean immediately);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setContacts(boolean value, boolean immediately);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMissed(boolean value, boolean immediately);
}
