/*
 * Turns stored call records into UI recordings and keeps the latest list in a BehaviorRelay, so
 * every subscriber gets the current list at once and each later one. The constructor starts a
 * database subscription that converts each emitted list and then fills in contact names for
 * recordings that have none. Recorder on/off status is read from and written to the settings
 * storage. Deletion goes through the database.
 */
package id.caller.viewcaller.main.repository;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.call_recorder.data.RecordingConverter;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.id.Person;
import id.caller.viewcaller.features.search.repository.SearchSource;
import id.caller.viewcaller.main.model.RecordingUI;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class RecordingRepository implements SearchSource<RecordingUI> {

    /**
     * Holds the database subscription started in initialize; nothing in this class disposes it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final RecordingDatabase database;
    private final RecordSettingsStorage storage;
    private final RecordingConverter recordingConverter;
    private final ContactsCollector contactsCollector;

    /**
     * Latest converted list; subscribers get the last value on subscribe instead of waiting for
     * the next database change.
     */
    private final BehaviorRelay<List<RecordingUI>> relay;

    @Inject
    public RecordingRepository(RecordingDatabase database,
                               RecordSettingsStorage storage,
                               RecordingConverter recordingConverter,
                               ContactsCollector contactsCollector) {
        this.database = database;
        this.storage = storage;
        this.recordingConverter = recordingConverter;
        this.contactsCollector = contactsCollector;

        this.relay = BehaviorRelay.create();

        // Runs during construction, so each new instance opens its own database subscription.
        initialize();
    }

    private void initialize() {
        // switchMap drops the conversion and name lookup still running for an older list when a
        // newer one arrives. Results go straight into the relay. Errors go only to Timber and
        // never reach the relay.
        Disposable disposable = database.observeCalls()
                .switchMap(this::convertList)
                .subscribeOn(Schedulers.io())
                .subscribe(relay,
                        Timber::e);
        compositeDisposable.add(disposable);
    }

    public Observable<List<RecordingUI>> observeRecordings() {
        return relay;
    }

    public List<RecordingUI> getList() {
        // BehaviorRelay returns null here until the first converted list has arrived.
        return relay.getValue();
    }

    // Emits the converted list first, then again once unknown numbers are resolved to contact names
    private Observable<List<RecordingUI>> convertList(List<CallDb> list) {
        return Observable.fromIterable(list)
                .map(recordingConverter::convertDbToUI)
                .toList()
                .flatMapObservable(recordingUIS -> Observable.concat(Observable.just(recordingUIS), numbersToNames(recordingUIS)));
    }

    /**
     * Looks up names only for recordings with an empty name, asking once per distinct number.
     * Example: three recordings, two unnamed with number "123" and one named: the lookup gets
     * ["123"]. If the map maps "123" to a person named "Ann", both unnamed recordings become "Ann"
     * and identified. The objects in the list are changed in place, so the list already emitted by
     * convertList holds the same updated objects.
     */
    private Observable<List<RecordingUI>> numbersToNames(List<RecordingUI> list) {
        final Single<List<RecordingUI>> recordingsLocal = Single.just(list);

        final Single<Map<String, Person>> peopleRemote = Observable.fromIterable(list)
                .filter(recordingUI -> TextUtils.isEmpty(recordingUI.getName()))
                .map(RecordingUI::getNumber)
                .distinct()
                .toList()
                .flatMap(contactsCollector::numbersToNames);

        return Single.zip(recordingsLocal, peopleRemote, (recordingUIS, numberPeople) -> {
            for (RecordingUI recordingUI : recordingUIS) {
                if (numberPeople.containsKey(recordingUI.getNumber())) {
                    String name = numberPeople.get(recordingUI.getNumber()).getName();
                    // A matched person with an empty name leaves the recording unnamed and
                    // unidentified.
                    if (!TextUtils.isEmpty(name)) {
                        recordingUI.setName(name);
                        recordingUI.setIdentified(true);
                    }
                }
            }
            return recordingUIS;
        })
                .toObservable()
                .onErrorReturn(throwable -> {
                    Crashlytics.logException(throwable);
                    Timber.e(throwable);
                    return list;
                });
    }

    public Observable<Boolean> observeRecorderStatus() {
        // Status is read from storage on the io scheduler.
        return storage.observeEnabled().subscribeOn(Schedulers.io());
    }

    public Completable setRecorderStatus(boolean status) {
        // Lazy: storage is written only when the Completable is subscribed.
        return Completable.fromAction(() -> storage.setRecordEnabled(status));
    }

    public Completable deleteRecords(List<Long> ids) {
        // Lazy: the rows are deleted only when the Completable is subscribed, on whatever
        // scheduler the caller picks.
        return Completable.fromAction(() -> database.deleteCalls(ids));
    }

    @Override
    public Observable<List<RecordingUI>> observe() {
        // Same relay as observeRecordings, exposed for search.
        return relay;
    }
}
