/*
 * Keeps a replayed list of phone contacts read from the Android contacts provider and rebuilds it
 * when contacts data changes. The constructor registers a content observer on the contacts URI and
 * starts the first load. refresh queries through PhoneDatabase and retries without the pinned
 * column if the provider rejects that column. prepareContacts turns the cursor into PeopleUI
 * entries, and the resulting list is pushed into a relay. Callers get the latest list, and each
 * later one, through observe.
 */
package id.caller.viewcaller.data.database;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;

import com.crashlytics.android.Crashlytics;
import com.dialer.contacts.database.EmptyCursor;
import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.main.repository.CustomContentObserver;
import id.caller.viewcaller.models.CursorRequest;
import id.caller.viewcaller.models.PeopleUI;
import id.caller.viewcaller.util.ImagesUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import static android.provider.ContactsContract.Contacts.LOOKUP_KEY;

@Singleton
public class ContactsDatabase {

    private final ContentResolver resolver;
    private final PhoneDatabase database;
    private final CustomContentObserver contactsObserver;
    private final ImagesUtils imagesUtils;
    /**
     * Subscription of the load in flight; refresh disposes it before starting another, so an
     * older, slower load cannot overwrite a newer list.
     */
    private Disposable updateStream;
    /**
     * Holds the last emitted list and replays it to each new subscriber of observe, so a late
     * subscriber gets data without waiting for a refresh.
     */
    private final BehaviorRelay<List<PeopleUI>> relay;

    /**
     * Phone data rows from the default directory, with the provider asked to remove duplicate
     * entries; there is still one row per phone number, so a contact with several numbers yields
     * several rows.
     */
    public static final Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI.buildUpon()
            .appendQueryParameter(ContactsContract.DIRECTORY_PARAM_KEY, String.valueOf(ContactsContract.Directory.DEFAULT))
            .appendQueryParameter(ContactsContract.REMOVE_DUPLICATE_ENTRIES, "true")
            .build();

    /**
     * Case-insensitive ascending sort by display name, so "alice" comes before "Bob".
     */
    public static final String NAME_ORDER = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE ASC";

    /**
     * Projection tried first: the same columns as COLUMNS plus "pinned", which handleError drops
     * when the provider reports it as an invalid column.
     */
    public static final String[] COLUMNS_PINNED = new String[]{
            CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE,
            ContactsContract.Contacts.STARRED,
            CommonDataKinds.Phone.PHOTO_URI,
            LOOKUP_KEY,
            "pinned",
            CommonDataKinds.Phone._ID,
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.TYPE
    };

    public static final String[] COLUMNS = new String[]{
            CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE,
            ContactsContract.Contacts.STARRED,
            CommonDataKinds.Phone.PHOTO_URI,
            LOOKUP_KEY,
            CommonDataKinds.Phone._ID,
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.TYPE
    };

    public static final int FAVORITES = 1;

    public static final int ALL = 0;

    @Inject
    public ContactsDatabase(ContentResolver resolver, PhoneDatabase database, ImagesUtils imagesUtils) {
        this.resolver = resolver;
        this.imagesUtils = imagesUtils;
        this.relay = BehaviorRelay.create();
        this.database = database;
        // Handler() binds to the Looper of the constructing thread, so that thread must have one;
        // the observer is handed tryToRefresh as its callback.
        contactsObserver = new CustomContentObserver(new Handler(), "Contacts", this::tryToRefresh);

        // Registering the observer before the first refresh means a change that lands during the
        // initial load can still trigger another load.
        initialize();
        refresh();
    }

    private void initialize() {
        // Passing true also covers changes to URIs below Contacts.CONTENT_URI.
        resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
    }

    public Observable<List<PeopleUI>> observe() {
        return relay;
    }

    private void destroy() {
        resolver.unregisterContentObserver(contactsObserver);
    }

    private void tryToRefresh() {
        refresh();
    }

    public void refresh() {
        if (updateStream != null && !updateStream.isDisposed()) {
            updateStream.dispose();
        }
        // The query, the error fallback and the list building, including bitmap loads, run on the
        // io scheduler, so the relay emits on that thread.
        updateStream =
                database.retrieveData(
                        new CursorRequest(
                                CONTENT_URI,
                                COLUMNS_PINNED,
                                null,
                                null,
                                NAME_ORDER
                        )
                )
                        .onErrorResumeNext(this::handleError)
                        .map(this::prepareContacts)
                        .subscribeOn(Schedulers.io())
                        .subscribe(relay);
    }

    // Falls back to the projection without "pinned" on devices that lack that column
    private Single<Cursor> handleError(Throwable e) {
        // Only this exact message selects the fallback query with COLUMNS; any other error is
        // replaced by an EmptyCursor, so the stream continues instead of failing.
        if (e.getMessage() != null && e.getMessage().equals("Invalid column pinned"))
            return database.retrieveData(new CursorRequest(
                    CONTENT_URI,
                    COLUMNS,
                    null,
                    null,
                    NAME_ORDER
            ));
        else return Single.just(new EmptyCursor());

    }


    private List<PeopleUI> prepareContacts(Cursor cursor) {
        List<PeopleUI> peoples = new ArrayList<>();
        // A closed cursor gives an empty list and is not touched further.
        if (cursor.isClosed()) return peoples;
        if (cursor.getCount() == 0) {
            cursor.close();
            return peoples;
        }
        // Ids already handled; because there is one row per number, only the first row of each
        // contact in name order is used. For rows (7, 555-1) and (7, 555-2), contact 7 gets number
        // 555-1.
        List<Long> addedIds = new ArrayList<>();

        while (cursor.moveToNext()) {
            PeopleUI people = new PeopleUI();
            long id = cursor.getLong(cursor.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID));
            if (addedIds.contains(id)) continue;
            // The id is recorded before the emptiness checks below, so if a contact's first row is
            // skipped, its later rows are skipped too.
            addedIds.add(id);
            String namePrimary = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String nameAlternative = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE));
            String uriString = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.PHOTO_URI));
            String lookupKey = cursor.getString(cursor.getColumnIndex(LOOKUP_KEY));

            String number = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
            int favorite = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.STARRED));
            int pinned = 0;
            // getColumnIndex returns -1 when the fallback projection without pinned was used,
            // which leaves pinned at 0.
            int pinnedIndex = cursor.getColumnIndex("pinned");
            if (pinnedIndex != -1) pinned = cursor.getInt(pinnedIndex);
            people.id = id;
            // The pinned value is stored in the size field.
            people.size = pinned;
            people.number = number;
            // A bitmap is loaded only when the row has no photo URI.
            if (uriString == null) people.photoBitmap = imagesUtils.getPhotoBitmap(resolver, id);
            people.namePrimary = namePrimary;
            people.nameAlternative = nameAlternative;
            people.photoUri = uriString != null ? Uri.parse(uriString) : null;
            people.lookupKey = lookupKey;
            // A failure while building the lookup URI is logged and leaves lookupUri null; the
            // contact is still kept.
            try {
                people.lookupUri = Contacts.getLookupUri(people.id, people.lookupKey);
            } catch (Exception e) {
                Timber.e(e);
                Crashlytics.logException(e);
                people.lookupUri = null;
            }

            // A STARRED value of 1 marks the contact as a favorite.
            people.favorite = favorite == 1;

            // Drops rows with nothing to show: no number, no names, not starred and no photo.
            if (people.number == null && people.namePrimary == null && people.nameAlternative == null &&
                    !people.favorite && people.photoUri == null) {
                continue;
            }

            // A row with contact id 0 and no number is also dropped.
            if ((people.id == 0L && people.number == null)) continue;
            peoples.add(people);
        }
        cursor.close();
        return peoples;
    }

}
