/*
 * Drives the notification settings screen, which has four toggles backed by WindowsStorage:
 * incoming, outgoing, contacts and missed. When the first view attaches, each stored flag is
 * pushed to the view with true as the second argument. Each click handler stores the negation of
 * the flag it receives and sets the view to that same value, passing false. exit asks the router
 * to leave the screen and then clears the presenter's disposable container.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.di.scopes.Settings;
import id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView;
import id.caller.viewcaller.features.windows.data.WindowsStorage;
import id.caller.viewcaller.navigation.AppRouter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@InjectViewState
@Settings
public class SettingsNotificationsPresenter extends MvpPresenter<SettingsNotificationsView> {
    private final AppRouter appRouter;
    private final WindowsStorage settings;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    public SettingsNotificationsPresenter(AppRouter appRouter, WindowsStorage settings) {
        this.appRouter = appRouter;
        this.settings = settings;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Storage is read separately for each toggle, so the view gets whatever each getter
        // returns at attach time.
        getViewState().setIncoming(settings.getShowIncoming(), true);
        getViewState().setOutgoing(settings.getShowOutgoing(), true);
        getViewState().setContacts(settings.getShowContacts(), true);
        getViewState().setMissed(settings.getShowMissed(), true);
    }

    public void exit() {
        appRouter.exit();
        compositeDisposable.clear();
    }

    public void onIncomingClicked(boolean isChecked) {
        // Example: onIncomingClicked(true) saves false and sets the incoming toggle to false. The
        // stored value is always the opposite of the argument.
        settings.setShowIncoming(!isChecked);
        getViewState().setIncoming(!isChecked, false);
    }

    public void onOutgoingClicked(boolean isChecked) {
        settings.setShowOutgoing(!isChecked);
        getViewState().setOutgoing(!isChecked, false);
    }

    public void onContactsClicked(boolean isChecked) {
        settings.setShowContacts(!isChecked);
        getViewState().setContacts(!isChecked, false);
    }

    public void onMissedClicked(boolean isChecked) {
        settings.setShowMissed(!isChecked);
        getViewState().setMissed(!isChecked, false);
    }

}
