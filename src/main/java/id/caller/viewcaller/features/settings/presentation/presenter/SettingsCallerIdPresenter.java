/*
 * Drives the caller-id settings screen. When the first view attaches, it reads the show-after-call
 * flag and the timeout from WindowsStorage into the view, and it writes user changes back to
 * storage before showing them in the view. The timeout goes through a dialog round trip:
 * onTimeoutClicked asks the view for a seek-bar dialog tagged subtextTimeout, and the chosen value
 * comes back through seekBarDialogSelected with that key.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.di.scopes.Settings;
import id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView;
import id.caller.viewcaller.features.windows.data.WindowsStorage;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Inject;

@InjectViewState
@Settings
public class SettingsCallerIdPresenter extends MvpPresenter<SettingsCallerIdView> {
    private final AppRouter appRouter;
    private final WindowsStorage settings;

    @Inject
    public SettingsCallerIdPresenter(AppRouter appRouter, WindowsStorage settings) {
        this.appRouter = appRouter;
        this.settings = settings;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Passes true as the second argument on this initial load, whereas the click handler
        // passes false.
        getViewState().setShowAfterCall(settings.getShowAfterCall(), true);
        getViewState().setTimeout(settings.getAfterCallTimeout());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void exit() {
        appRouter.exit();
    }

    public void onShowAfterCallClicked(boolean isChecked) {
        // Stores and shows the negation of isChecked: a call with true saves false and sets the
        // view to false.
        settings.setShowAfterCall(!isChecked);
        getViewState().setShowAfterCall(!isChecked, false);
    }

    public void onTimeoutClicked(int value) {
        getViewState().showSeekBarDialog(value, "subtextTimeout");
    }

    public void seekBarDialogSelected(int value, String key) {
        // Only the subtextTimeout key is handled. Any other key leaves both storage and the view
        // unchanged, and value is stored with no range check.
        switch (key) {
            case "subtextTimeout": {
                settings.setAfterCallTimeout(value);
                getViewState().setTimeout(value);
                break;
            }
        }
    }
}
