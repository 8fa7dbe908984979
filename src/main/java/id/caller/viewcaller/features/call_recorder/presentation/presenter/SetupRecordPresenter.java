/*
 * Drives the screen that offers to turn on call recording. Enabling first checks whether the
 * record permission must still be requested, and if so asks the view to request it. Once that is
 * settled, permissionsGranted turns the recorder prompt flag off, enables recording and navigates
 * to "main". Dismissing turns the flag off without enabling recording. Destroying the presenter
 * clears the setup component held by AndroidApplication.
 */
package id.caller.viewcaller.features.call_recorder.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.di.scopes.SetupRecord;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.call_recorder.presentation.view.SetupRecordView;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Inject;

@InjectViewState
@SetupRecord
public class SetupRecordPresenter extends MvpPresenter<SetupRecordView> {

    private final String PRIVACY_POLICY = "https://policy.example/privacy/";

    private final AppRouter appRouter;

    private final PermissionsHelper permissionsHelper;

    private final RecordSettingsStorage settingsRecordStorage;

    private final EventsStorage eventsStorage;

    @Inject
    public SetupRecordPresenter(AppRouter appRouter,
                                PermissionsHelper permissionsHelper,
                                RecordSettingsStorage settingsRecordStorage,
                                EventsStorage eventsStorage) {
        this.appRouter = appRouter;
        this.permissionsHelper = permissionsHelper;
        this.settingsRecordStorage = settingsRecordStorage;
        this.eventsStorage = eventsStorage;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This runs after the base teardown, so the setup component is dropped only once this
        // presenter has finished its own cleanup.
        AndroidApplication.clearSetupRecComponent();
    }

    public void exit() {
        appRouter.exit();
    }

    public void onEnableClicked() {
        // When no request is needed, permissionsGranted runs directly, so this branch ends in the
        // same enable-and-navigate steps.
        if (permissionsHelper.needRequestRecord()) {
            getViewState().requestRecordPermissions();
        } else {
            permissionsGranted();
        }
    }

    public void onDismissClicked() {
        // Clears the same flag that permissionsGranted clears, but leaves the record setting as it
        // was.
        eventsStorage.setNeedAskAboutRecorder(false);

        appRouter.navigateTo("main");
    }

    public void onPrivacyPolicyClicked() {
        appRouter.openLink(PRIVACY_POLICY);
    }

    /**
     * Public so the view can report a granted permission. The flag is cleared and recording
     * enabled before navigation, so both values are stored before the screen changes.
     */
    public void permissionsGranted() {
        eventsStorage.setNeedAskAboutRecorder(false);

        settingsRecordStorage.setRecordEnabled(true);

        appRouter.navigateTo("main");
    }
}
