/*
 * Handles the autostart tutorial screen. The action button either requests an extra permission set
 * or hands the view an autostart intent. Every finishing path goes through autostartRequested,
 * which clears the autostart flag and routes to "main". permissionsOppoChecked is the callback
 * after the extra permission request, and onDestroy clears the tutorial component.
 */
package id.caller.viewcaller.features.splash.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.manager.DeviceHelper;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.di.scopes.Tutorial;
import id.caller.viewcaller.features.splash.view.TutorialView;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Inject;

@Tutorial
@InjectViewState
public class TutorialPresenter extends MvpPresenter<TutorialView> {

    private final AppRouter appRouter;
    private final DeviceHelper deviceHelper;
    private final PermissionsHelper permissionsHelper;
    private final EventsStorage eventsStorage;

    @Inject
    public TutorialPresenter(AppRouter appRouter, DeviceHelper deviceHelper, PermissionsHelper permissionsHelper, EventsStorage eventsStorage) {
        this.appRouter = appRouter;
        this.deviceHelper = deviceHelper;
        this.permissionsHelper = permissionsHelper;
        this.eventsStorage = eventsStorage;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidApplication.clearTutorialComponent();
    }

    public void exit() {
        appRouter.exit();
    }

    public void onActionClicked() {
        // The extra request happens only when isDevice matches and needRequestOppoPermissions is
        // true; every other case goes straight to the autostart intent.
        if (deviceHelper.isDevice("oppo") && permissionsHelper.needRequestOppoPermissions()) {
            getViewState().requestOppoPermission();
        } else {
            getViewState().requestAutostart(deviceHelper.getAutostartIntent());
        }
    }

    private void navigateToMain() {
        appRouter.navigateTo("main");
    }

    public void autostartRequested() {
        // The flag is cleared before navigating, so completion is recorded whether the autostart
        // screen returned, failed to open, or was skipped.
        eventsStorage.setNeedAskAboutAutostart(false);
        navigateToMain();
    }

    public void permissionsOppoChecked() {
        // If the permissions are still missing after the request, the user gets a warning and the
        // flow finishes without opening the autostart screen.
        if (permissionsHelper.needRequestOppoPermissions()) {
            appRouter.showMessage(R.string.autostart_warning);
            autostartRequested();
        } else {
            getViewState().requestAutostart(deviceHelper.getAutostartIntent());
        }
    }
}
