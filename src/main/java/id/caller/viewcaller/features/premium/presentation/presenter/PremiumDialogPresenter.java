/*
 * Presenter for the premium dialog. It hands the upgrade request to BillingManager and reports
 * failure through AppRouter. When destroyed, it asks the billing manager to check the upgrade
 * status and then clears the application's premium component, which is also the source the dialog
 * fragment uses to obtain this presenter.
 */
package id.caller.viewcaller.features.premium.presentation.presenter;

import android.app.Activity;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.di.scopes.Premium;
import id.caller.viewcaller.features.premium.presentation.view.PremiumDialogView;
import id.caller.viewcaller.features.premium.repository.BillingManager;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Inject;

@InjectViewState
@Premium
public class PremiumDialogPresenter extends MvpPresenter<PremiumDialogView> {
  private final AppRouter appRouter;
  private final BillingManager repository;

  @Inject
  public PremiumDialogPresenter(AppRouter appRouter, BillingManager repository) {
    this.appRouter = appRouter;
    this.repository = repository;
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Runs the billing manager's upgrade check while the component is still in place, before it is
    // cleared on the next line.
    repository.isAppUpgradedWithBackup();
    AndroidApplication.clearPremiumComponent();
  }

  public void onUpgradeClicked(Activity activity) {
    // upgradeApp returning false shows the try_later_error message; on true, nothing more happens
    // here.
    if (!repository.upgradeApp(activity)) {
      appRouter.showMessage(R.string.try_later_error);
    }
  }
}
