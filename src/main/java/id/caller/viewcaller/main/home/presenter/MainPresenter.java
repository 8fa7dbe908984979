package id.caller.viewcaller.main.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.di.scopes.Main;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.search.model.SearchSettings;
import id.caller.viewcaller.features.search.model.SearchType;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.home.model.ModeUI;
import id.caller.viewcaller.main.home.model.Tabs;
import id.caller.viewcaller.main.home.ui.RtlController;
import id.caller.viewcaller.main.home.view.MainView;
import id.caller.viewcaller.main.repository.ModeInteractor;
import id.caller.viewcaller.navigation.AppRouter;
import id.caller.viewcaller.util.DialerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Drives the main screen: the app bar of the selected tab, the dialpad FAB, delete mode of the
 * recordings tab, and the screens opened from the bar (search, settings, new contact).
 */
@Main
@InjectViewState
public class MainPresenter extends MvpPresenter<MainView> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final AppRouter appRouter;
    private final ModeInteractor modeInteractor;
    private final FabInteractor fabInteractor;
    private final RtlController rtlController;

    /**
     * The recorder settings are part of the injected signature; the main screen reads none of
     * them.
     */
    @Inject
    public MainPresenter(AppRouter appRouter,
                         ModeInteractor modeInteractor,
                         FabInteractor fabInteractor,
                         RtlController rtlController,
                         RecordSettingsStorage recordSettingsStorage) {
        this.appRouter = appRouter;
        this.modeInteractor = modeInteractor;
        this.fabInteractor = fabInteractor;
        this.rtlController = rtlController;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        Disposable fab = fabInteractor.observeFab()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::toggleFab);
        compositeDisposable.add(fab);

        // The main screen's subscription is the one that switches delete mode on a selection.
        Disposable selected = modeInteractor.observeSelected(ModeInteractor.MAIN_SCREEN_FILTER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getViewState().updateTitle(list.size()));
        compositeDisposable.add(selected);

        Disposable mode = modeInteractor.observeMode()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::toggleMode);
        compositeDisposable.add(mode);
    }

    /**
     * The main component's presenters and interactors live as long as this screen; dropping the
     * component lets the next main screen build fresh ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        AndroidApplication.clearMainComponent();
    }

    /**
     * position is the pager position; the interactor keeps the logical tab (see Tabs).
     */
    public void onPageSelected(int position) {
        modeInteractor.setPage(rtlController.getRtlPosition(position));
        getViewState().updateAppBar(position);
    }

    public void onSelectAllClicked() {
        modeInteractor.selectAll();
    }

    /**
     * While a screen listens for FAB clicks (an open search toggles its dialpad) the click goes to
     * it; otherwise the search opens with the dialpad shown.
     */
    public void onFabClicked(int container) {
        if (fabInteractor.hasListeners()) {
            fabInteractor.acceptClick();
        } else {
            appRouter.show("search", container, new SearchSettings("", SearchType.CONTACTS, true));
        }
    }

    public void onSettingsClicked() {
        appRouter.navigateTo("settings");
    }

    /**
     * On the recordings tab the button deletes: it asks to confirm when recordings are selected,
     * else it opens delete mode. On the other tabs it opens the contacts app to add a contact.
     */
    public void onActionClicked(Activity activity) {
        if (modeInteractor.getPage() == Tabs.TAB_RECORDS) {
            if (modeInteractor.getSelected().isEmpty()) {
                modeInteractor.setMode(ModeUI.DELETE);
            } else {
                getViewState().showDeleteDialog();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            DialerUtils.startActivityWithErrorToast(activity, intent);
        }
    }

    /**
     * The recordings tab searches recordings, the others contacts.
     */
    public void onSearchClicked(int container, boolean openDialpad) {
        int type = modeInteractor.getPage() == Tabs.TAB_RECORDS ? SearchType.RECORDINGS : SearchType.CONTACTS;
        appRouter.show("search", container, new SearchSettings("", type, openDialpad));
    }

    /**
     * Back leaves delete mode first, then the app.
     */
    public void exit() {
        if (modeInteractor.currentMode() == ModeUI.DELETE) {
            modeInteractor.clearDeleteMode();
        } else {
            appRouter.exit();
        }
    }

    public void deleteSelected() {
        Disposable disposable = modeInteractor.deleteSelected()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modeInteractor::clearDeleteMode, Timber::e);
        compositeDisposable.add(disposable);
    }
}
