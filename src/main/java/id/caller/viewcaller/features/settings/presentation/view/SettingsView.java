/*
 * An empty view contract that adds no methods to the base MvpView.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.MvpView;

public interface SettingsView extends MvpView {

}
