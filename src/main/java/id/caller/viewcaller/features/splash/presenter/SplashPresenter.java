/*
 * Runs the splash setup flow, which asks in a fixed order for app permissions, then drawing
 * permission, then a battery-optimization exemption, and then routes to "main". On first view
 * attach, check routes straight to "main" when none of the three is needed; otherwise the flow
 * waits for onContinueClicked. Each step either asks the view for one request or falls through to
 * the next step. The view reports back through permissionsGranted, drawRequested and
 * batteryRequested, which resume the chain. onDestroy clears the splash component.
 */
package id.caller.viewcaller.features.splash.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.di.scopes.Splash;
import id.caller.viewcaller.features.splash.view.SplashView;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Inject;

import timber.log.Timber;

@Splash
@InjectViewState
public class SplashPresenter extends MvpPresenter<SplashView> {

    private final AppRouter appRouter;
    private final PermissionsHelper permissionsHelper;
    private final EventsStorage eventsStorage;

    @Inject
    public SplashPresenter(AppRouter appRouter, PermissionsHelper permissionsHelper, EventsStorage eventsStorage) {
        this.appRouter = appRouter;
        this.permissionsHelper = permissionsHelper;
        this.eventsStorage = eventsStorage;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        check();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidApplication.clearSplashComponent();
    }

    // Skips the splash when nothing has to be requested from the user
    private void check() {
        if (!permissionsHelper.needRequestDraw() && !permissionsHelper.needRequestAppPermissions() && !eventsStorage.needAskAboutBattery()) {
            navigateToMain();
        }
    }

    public void exit() {
        appRouter.exit();
    }

    public void onContinueClicked() {
        firstStep();
    }

    public void drawRequested() {
        // The flow only moves on if drawing is now allowed; otherwise nothing happens, so a new
        // onContinueClicked must restart the chain.
        if (!permissionsHelper.needRequestDraw()) {
            secondStep();
        }
    }

    public void permissionsGranted() {
        secondStep();
    }

    private void firstStep() {
        if (permissionsHelper.needRequestAppPermissions()) {
            getViewState().requestPermissions();
        } else {
            secondStep();
        }
    }

    private void secondStep() {
        if (permissionsHelper.needRequestDraw()) {
            getViewState().requestDraw();
        } else {
            thirdStep();
        }
    }

    private void thirdStep() {
        if (permissionsHelper.needRequestBatteryOptimization()) {
            getViewState().requestBatteryOptimization();
        } else {
            navigateToMain();
        }
        // This runs on both branches, so the battery flag is cleared before the user has answered
        // the request.
        eventsStorage.setNeedAskAboutBattery(false);
    }

    private void navigateToMain() {
        appRouter.navigateTo("main");
    }

    /**
     * Navigation follows whatever answer the user gave to the battery request.
     */
    public void batteryRequested() {
        Timber.i("Splash/ Battery requested");
        navigateToMain();
    }
}
