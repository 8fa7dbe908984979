/*
 * An empty command queue for a view with no methods, so nothing is ever stored or replayed.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class SettingsView$$State extends MvpViewState<id.caller.viewcaller.features.settings.presentation.view.SettingsView> implements id.caller.viewcaller.features.settings.presentation.view.SettingsView {

}
