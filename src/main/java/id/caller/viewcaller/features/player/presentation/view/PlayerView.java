/*
 * Defines the single player-screen callback, which passes whether the user has bought the app.
 */
package id.caller.viewcaller.features.player.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface PlayerView extends MvpView {
    /**
     * Only the most recent call is kept for views that attach later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void initializeAdvert(boolean isUserBuyApp);
}
