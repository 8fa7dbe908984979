/*
 * Backs the top-level settings screen by turning each menu action into a router call. It opens
 * named screens for notifications, recorder, customization and caller id, opens an external link
 * for the privacy policy, and navigates back on exit. Rate-us prompts are delegated to
 * RateUsManager, and exit also asks AndroidApplication to clear the settings component.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import android.app.Activity;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.data.manager.RateUsManager;
import id.caller.viewcaller.di.scopes.Settings;
import id.caller.viewcaller.features.settings.presentation.view.SettingsView;
import id.caller.viewcaller.navigation.AppRouter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@InjectViewState
@Settings
public class SettingsPresenter extends MvpPresenter<SettingsView> {
    private final AppRouter appRouter;
    /**
     * Passed unchanged to appRouter.openLink by onPrivacyClicked.
     */
    private final String PRIVACY_POLICY = "https://docs.example/privacy-policy";
    private final RateUsManager rateUsManager;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Inject
    public SettingsPresenter(AppRouter appRouter, RateUsManager rateUsManager) {
        this.appRouter = appRouter;
        this.rateUsManager = rateUsManager;

    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

    }

    public void exit() {
        appRouter.exit();
        // Runs after appRouter.exit, so the back navigation is requested before the settings
        // component is cleared.
        AndroidApplication.clearSettingsComponent();
        compositeDisposable.clear();
    }

    public void onPrivacyClicked() {
        appRouter.openLink(PRIVACY_POLICY);
    }

    public void onNotificationClicked() {
        // Screen keys are plain strings. Each must match a key that the router's navigator
        // recognizes, since nothing here checks it.
        appRouter.navigateTo("settings_notifications");
    }

    public void showRateUs(Activity context, boolean isForce) {
        // isForce selects showForce; otherwise showOnSettings is used. The Activity is passed
        // through unchanged to whichever one runs.
        if (isForce) {
            rateUsManager.showForce(context);
        } else {
            rateUsManager.showOnSettings(context);
        }
    }

    public void onRecorderClicked() {
        appRouter.navigateTo("settings_recorder");
    }

    public void onCustomizationClicked() {
        appRouter.navigateTo("settings_customization");
    }

    public void onCallerIdClicked() {
        appRouter.navigateTo("settings_callerid");
    }
}
