package id.caller.viewcaller.features.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.ContactInfoActivity;
import id.caller.viewcaller.di.qualifiers.Dialpad;
import id.caller.viewcaller.di.qualifiers.Type;
import id.caller.viewcaller.di.scopes.Search;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.id.LimitException;
import id.caller.viewcaller.features.id.Person;
import id.caller.viewcaller.features.id.RequestSource;
import id.caller.viewcaller.features.player.AudioItem;
import id.caller.viewcaller.features.search.model.CallerIdSearchView;
import id.caller.viewcaller.features.search.model.SearchType;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.features.search.repository.SearchRepository;
import id.caller.viewcaller.features.search.view.SearchView;
import id.caller.viewcaller.main.model.RecordingUI;
import id.caller.viewcaller.navigation.AppRouter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Drives the search screen: results for the shared query, the query text, the dialpad, a caller-ID
 * lookup of a typed number, and the actions on found recordings.
 */
@Search
@InjectViewState
public class SearchPresenter extends MvpPresenter<SearchView> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final AppRouter appRouter;
    private final SearchRepository searchRepository;
    private final FabInteractor fabInteractor;
    private final ContactsCollector contactsCollector;
    private final boolean openDialpad;
    private final int type;

    @Inject
    public SearchPresenter(AppRouter appRouter,
                           SearchRepository searchRepository,
                           FabInteractor fabInteractor,
                           ContactsCollector contactsCollector,
                           @Dialpad boolean openDialpad,
                           @Type int type) {
        this.appRouter = appRouter;
        this.searchRepository = searchRepository;
        this.fabInteractor = fabInteractor;
        this.contactsCollector = contactsCollector;
        this.openDialpad = openDialpad;
        this.type = type;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        Disposable results = searchRepository.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateList, Timber::e);
        compositeDisposable.add(results);

        // The query also changes from the dialpad; the text field follows it.
        Disposable query = searchRepository.observeQuery()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateQuery, Timber::e);
        compositeDisposable.add(query);

        // Every query of the people search gets an answer for its "searching" row. The debounce
        // keeps digits typed one by one on the dialpad from each spending a server request.
        if (type == SearchType.CONTACTS) {
            Disposable identify = searchRepository.observeQuery()
                    .distinctUntilChanged()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .switchMapSingle(this::identify)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleIdentified, Timber::e);
            compositeDisposable.add(identify);
        }

        // While the search is open the main screen's FAB toggles its dialpad.
        Disposable clicks = fabInteractor.observeClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(click -> getViewState().toggleDialpad(), Timber::e);
        compositeDisposable.add(clicks);

        if (openDialpad) {
            getViewState().toggleDialpad();
        } else {
            getViewState().focusSearch();
        }
    }

    /**
     * A number is looked up on the caller-ID server; any other query is answered with no name.
     * Past the daily quota the answer carries limitExceeded.
     */
    private Single<CallerIdSearchView> identify(String query) {
        if (!PhoneNumberUtils.isGlobalPhoneNumber(query)) {
            return Single.just(new CallerIdSearchView(query, null, false));
        }
        return contactsCollector.numbersToNames(Collections.singletonList(query), RequestSource.SEARCH)
                .map(people -> {
                    Person person = people.get(query);
                    return new CallerIdSearchView(query, person != null ? person.getName() : null, false);
                })
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return new CallerIdSearchView(query, null, throwable instanceof LimitException);
                });
    }

    private void handleIdentified(CallerIdSearchView response) {
        getViewState().updateIdentifiedNumber(response);
        if (response.limitExceeded) {
            getViewState().showIdentifyAlertDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        searchRepository.destroy();
    }

    public void setQuery(String query) {
        searchRepository.setNumberQuery(query);
    }

    public void toggleFab(boolean visible) {
        fabInteractor.setVisibility(visible);
    }

    /**
     * Also drops the search component, so the next search is built with its own query and type.
     */
    public void exit() {
        appRouter.exit();
        AndroidApplication.clearSearchComponent();
    }

    public void onPlayClicked(RecordingUI recordingUI) {
        appRouter.navigateTo("player", new AudioItem(recordingUI.getId(), recordingUI.getName(),
                recordingUI.getFilePath(), recordingUI.getDuration()));
    }

    public void onShareClicked(RecordingUI recordingUI) {
        appRouter.share(new File(recordingUI.getFilePath()), "audio/*", R.string.share);
    }

    /**
     * The search has no selection mode, so a long press does nothing more than a click.
     */
    public void onLongClicked(RecordingUI recordingUI) {
    }

    public void onClicked(RecordingUI recordingUI) {
        onPlayClicked(recordingUI);
    }

    public void onImageClicked(RecordingUI recordingUI, Context context) {
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("contact_info", recordingUI.getContactId());
        intent.putExtra("contact_info_name", recordingUI.getName());
        intent.putExtra("contact_info_alt", recordingUI.getNumber());
        context.startActivity(intent);
    }
}
