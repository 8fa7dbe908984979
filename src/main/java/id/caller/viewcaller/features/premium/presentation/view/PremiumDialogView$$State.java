/*
 * Serves as the view-state proxy for the premium dialog view; the view declares no methods, so no
 * commands are queued here.
 */
package id.caller.viewcaller.features.premium.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class PremiumDialogView$$State extends MvpViewState<PremiumDialogView> implements PremiumDialogView
{
    public PremiumDialogView$$State()
    {
    }
}
