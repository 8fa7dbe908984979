/*
 * Marks the premium dialog as a Moxy MVP view with no view commands of its own.
 */
package id.caller.viewcaller.features.premium.presentation.view;

import com.arellomobile.mvp.MvpView;

public interface PremiumDialogView extends MvpView {}
