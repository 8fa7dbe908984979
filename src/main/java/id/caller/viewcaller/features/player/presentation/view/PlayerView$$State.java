/*
 * Records calls to PlayerView and forwards them to every attached view. initializeAdvert wraps its
 * argument in a command that is registered with the command queue before views are called.
 * Attached views receive the call directly, and the queue is told afterwards.
 */
package id.caller.viewcaller.features.player.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class PlayerView$$State extends MvpViewState<PlayerView> implements PlayerView {

    /**
     * Carries the premium flag so the call can be replayed later through apply().
     */
    public class InitializeAdvertCommand extends ViewCommand<PlayerView> {
        public final boolean premium;

        InitializeAdvertCommand(boolean isUserBuyApp) {
            // The tag and AddToEndSingleStrategy match the interface annotation, so only the
            // latest initializeAdvert call is kept for replay.
            super("initializeAdvert", AddToEndSingleStrategy.class);
            this.premium = isUserBuyApp;
        }

        public void apply(PlayerView mvpView) {
            mvpView.initializeAdvert(this.premium);
        }
    }

    public void initializeAdvert(boolean isUserBuyApp) {
        InitializeAdvertCommand command = new InitializeAdvertCommand(isUserBuyApp);
        this.mViewCommands.beforeApply(command);
        // With no views attached, the command is only registered through beforeApply and nothing
        // is forwarded.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PlayerView mview : this.mViews) {
                mview.initializeAdvert(isUserBuyApp);
            }
            this.mViewCommands.afterApply(command);
            return;
        }
    }
}
