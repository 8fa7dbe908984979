/*
 * Loads one contact's profile and call history from the Android contacts and call-log providers,
 * and publishes them through two behavior relays. The constructor builds the per-contact selection
 * arguments, registers content observers on the call log and on phone data, and starts a profile
 * load; a contact id of 0 gives a profile built from the number alone. Each profile that passes
 * through observeProfile sets the numbers that the call query uses and starts a call reload. A
 * profile without a name is emitted again after names are looked up for its numbers. destroy
 * disposes pending loads and unregisters the observers and the database listener.
 */
package id.caller.viewcaller.features.info.repository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.dialer.contacts.database.EmptyCursor;
import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.data.database.DatabaseListener;
import id.caller.viewcaller.data.database.PhoneDatabase;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.di.qualifiers.Id;
import id.caller.viewcaller.di.qualifiers.Number;
import id.caller.viewcaller.di.scopes.Info;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.id.Person;
import id.caller.viewcaller.main.repository.CustomContentObserver;
import id.caller.viewcaller.models.AppInfo;
import id.caller.viewcaller.models.CallInfo;
import id.caller.viewcaller.models.CallNumber;
import id.caller.viewcaller.models.CursorRequest;
import id.caller.viewcaller.models.ProfileInfo;
import id.caller.viewcaller.util.NumberUtil;
import id.caller.viewcaller.util.TimeUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@Info
public class ContactInfoRepository implements DatabaseListener {

    /**
     * Upper bound on call-log rows, passed to the provider through the limit query parameter on
     * CALLS_URI.
     */
    private static final int CALLS_LIMIT = 1000;
    private final Uri PHONE_URI = CommonDataKinds.Phone.CONTENT_URI;
    private final String PHONE_SELECTION = CommonDataKinds.Phone.CONTACT_ID + " = ?";
    private final String[] PHONE_PROJECTION = new String[]{
            CommonDataKinds.Phone.DISPLAY_NAME,
            CommonDataKinds.Phone.DISPLAY_NAME_ALTERNATIVE,
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.TYPE,
    };
    /**
     * This and the other selection-argument arrays are final but are filled in the constructor,
     * because they embed the injected contact id.
     */
    private final String[] PHONE_SELECTION_ARGS;
    private final Uri CONTACT_URI = Contacts.CONTENT_URI;
    /**
     * Both _ID constants resolve to the _id column, so on Contacts.CONTENT_URI this selects the
     * single contact row whose id is the injected one.
     */
    private final String CONTACT_SELECTION = ContactsContract.RawContacts._ID + " = ?";
    private final String[] CONTACT_SELECTION_ARGS;
    private final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.RawContacts._ID,
            Contacts.DISPLAY_NAME,
            Contacts.DISPLAY_NAME_ALTERNATIVE,
            ContactsContract.RawContacts.STARRED,
            Contacts.PHOTO_URI,
            Contacts.LOOKUP_KEY,
            Contacts.HAS_PHONE_NUMBER
    };
    private final Uri WEB_URI = ContactsContract.Data.CONTENT_URI;
    /**
     * Rows of the generic Data table are filtered by contact and MIME type; the constructor sets
     * the second argument to the website item type.
     */
    private final String WEB_SELECTION = "(" + ContactsContract.Data.CONTACT_ID + " = ?) AND (" + ContactsContract.Data.MIMETYPE + " = ?)";
    private final String[] WEB_SELECTION_ARGS;
    private final String[] WEB_PROJECTION = new String[]{
            CommonDataKinds.Website.DATA1,
    };
    private final Uri EMAIL_URI = CommonDataKinds.Email.CONTENT_URI;
    private final String EMAIL_SELECTION = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?";
    private final String[] EMAIL_SELECTION_ARGS;
    private final String[] EMAIL_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Email.DATA,
    };
    private final Uri ADDRESS_URI = ContactsContract.Data.CONTENT_URI;
    /**
     * Same Data-table filter as the website query, with the structured-postal item type as the
     * second argument.
     */
    private final String ADDRESS_SELECTION = "(" + ContactsContract.Data.CONTACT_ID + " = ?) " +
            " AND (" + ContactsContract.Data.MIMETYPE + " = ?)";
    private final String[] ADDRESS_SELECTION_ARGS;
    private final String[] ADDRESS_PROJECTION = new String[]{
            CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
    };
    private final Uri GROUPS_CONTACT_URI = ContactsContract.Data.CONTENT_URI;
    /**
     * Group-membership rows give GROUP_ROW_ID values, which retrieveGroupsInfo turns into a second
     * query on the groups table to get titles.
     */
    private final String GROUPS_CONTACT_SELECTION = "(" + ContactsContract.Data.CONTACT_ID + " = ?)" +
            " AND (" + ContactsContract.Data.MIMETYPE + " = ?)";
    private final String[] GROUPS_SELECTION_ARGS;
    private final String[] GROUPS_CONTACT_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID,
            ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
    };
    private final Uri GROUPS_URI = ContactsContract.Groups.CONTENT_URI;
    private final String GROUPS_SELECTION_VALUE = ContactsContract.Groups._ID;
    private final String[] GROUPS_PROJECTION = new String[]{
            ContactsContract.Groups._ID,
            ContactsContract.Groups.TITLE,
    };
    /**
     * The limit parameter asks the provider for at most CALLS_LIMIT rows. With the DATE DESC order
     * used in refreshCalls, that is the newest 1000 matching calls.
     */
    private final Uri CALLS_URI = CallLog.Calls.CONTENT_URI.
            buildUpon().appendQueryParameter(ContactsContract.LIMIT_PARAM_KEY, String.valueOf(CALLS_LIMIT)).build();
    private final String[] CALLS_PROJECTION = new String[]{
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
    };
    private final Uri APPS_URI = ContactsContract.RawContacts.CONTENT_URI;
    // The first entry is replaced with the contact id in the constructor
    private final String[] APPS_SELECTION_ARGS = new String[]{
            "",
            "com.whatsapp",
            "org.telegram.messenger"
    };
    private final String[] APPS_PROJECTION = new String[]{
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            ContactsContract.RawContacts.ACCOUNT_NAME,
    };

    /**
     * Selects this contact's raw contacts whose account type is one of the two package names in
     * APPS_SELECTION_ARGS. convertToProfile later treats the account type as a package name.
     */
    private final String APPS_SELECTION = "("
            + ContactsContract.RawContacts.CONTACT_ID + " = ?) AND ("
            + ContactsContract.RawContacts.ACCOUNT_TYPE + " IN (?, ?))";

    /**
     * Behavior relays keep the latest value and replay it to each new subscriber, so late
     * observers get the current profile or call list at once.
     */
    private final BehaviorRelay<ProfileInfo> profileRelay;
    private final BehaviorRelay<List<CallInfo>> callsRelay;
    private final Context context;
    private final PhoneDatabase database;
    private final ContentResolver resolver;
    /**
     * Used only for the number-only profile when the contact id is 0.
     */
    private String number;
    /**
     * Numbers of the latest profile, set by updateCalls. Read by refreshCalls, addIdentifiedName
     * and updateProfileWithName. Stays null until a profile has passed through observeProfile.
     */
    private String[] numbers;
    private final long contactId;
    private final RecordingDatabase recordingDatabase;
    private final ContactsCollector contactsCollector;
    private final ContentObserver callsObserver;
    private final ContentObserver profileObserver;
    private final PackageManager packageManager;

    /**
     * Handles of in-flight loads. Each refresh disposes the previous one, so a slower older load
     * cannot push its result after a newer one.
     */
    private Disposable loadingData, loadingCalls;

    @Inject
    public ContactInfoRepository(final PhoneDatabase database,
                          final Context context,
                          final ContentResolver resolver,
                          @Id final long id,
                          final RecordingDatabase recordingDatabase,
                          final ContactsCollector contactsCollector,
                          @Number final String number) {
        this.contactId = id;
        this.recordingDatabase = recordingDatabase;
        this.contactsCollector = contactsCollector;
        this.number = number;
        this.context = context;
        this.database = database;
        this.resolver = resolver;
        this.packageManager = context.getPackageManager();

        this.profileRelay = BehaviorRelay.create();
        this.callsRelay = BehaviorRelay.create();

        PHONE_SELECTION_ARGS = new String[]{String.valueOf(id)};
        EMAIL_SELECTION_ARGS = new String[]{String.valueOf(id)};
        CONTACT_SELECTION_ARGS = new String[]{String.valueOf(id)};
        WEB_SELECTION_ARGS = new String[]{String.valueOf(id), String.valueOf(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)};
        ADDRESS_SELECTION_ARGS = new String[]{String.valueOf(id), String.valueOf(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)};
        GROUPS_SELECTION_ARGS = new String[]{String.valueOf(id), String.valueOf(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)};
        // Fills the empty first slot with the contact id, leaving the two account types in place.
        APPS_SELECTION_ARGS[0] = String.valueOf(id);

        // Makes onChanged reload the call list when the recording database reports a change.
        this.recordingDatabase.setDatabaseListener(this);

        this.callsObserver = new CustomContentObserver(new Handler(), "INFO CallLog.Calls", this::refreshCalls);
        this.profileObserver = new CustomContentObserver(new Handler(), "INFO CommonDataKinds.Phone", this::refreshProfile);

        // notifyForDescendants is true, so a change under any sub-URI of the call log or phone
        // data also triggers a reload.
        this.resolver.registerContentObserver(CallLog.CONTENT_URI, true, this.callsObserver);
        this.resolver.registerContentObserver(PHONE_URI, true, this.profileObserver);

        // Only the profile is loaded here. Calls cannot load yet because numbers is still null;
        // they follow once a profile reaches updateCalls.
        refreshProfile();
    }

    public void destroy() {
        stopLoading(loadingData);
        stopLoading(loadingCalls);

        this.resolver.unregisterContentObserver(this.callsObserver);
        this.resolver.unregisterContentObserver(this.profileObserver);
        this.recordingDatabase.removeDatabaseListener(this);
    }

    /**
     * Accepts null, since a load handle is unset until its first refresh.
     */
    private void stopLoading(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void refreshProfile() {
        // A contact id of 0 means there is no stored contact, so no provider queries run and the
        // relay gets a profile built from the injected number.
        if (contactId == 0) {
            profileRelay.accept(ProfileInfo.createNumber(number));
            return;
        }

        stopLoading(loadingData);

        // The seven queries are zipped, so convertToProfile runs once with all cursors after each
        // query succeeds. The group query chains a second lookup for titles. If any query fails,
        // the error is logged and the relay keeps its previous value.
        loadingData = Single.zip(
                database.retrieveData(new CursorRequest(PHONE_URI, PHONE_PROJECTION, PHONE_SELECTION, PHONE_SELECTION_ARGS, null)),
                database.retrieveData(new CursorRequest(CONTACT_URI, CONTACT_PROJECTION, CONTACT_SELECTION, CONTACT_SELECTION_ARGS, null)),
                database.retrieveData(new CursorRequest(EMAIL_URI, EMAIL_PROJECTION, EMAIL_SELECTION, EMAIL_SELECTION_ARGS, null)),
                database.retrieveData(new CursorRequest(WEB_URI, WEB_PROJECTION, WEB_SELECTION, WEB_SELECTION_ARGS, null)),
                database.retrieveData(new CursorRequest(ADDRESS_URI, ADDRESS_PROJECTION, ADDRESS_SELECTION, ADDRESS_SELECTION_ARGS, null)),
                database.retrieveData(new CursorRequest(APPS_URI, APPS_PROJECTION, APPS_SELECTION, APPS_SELECTION_ARGS, null)),
                database.retrieveData(new CursorRequest(GROUPS_CONTACT_URI, GROUPS_CONTACT_PROJECTION, GROUPS_CONTACT_SELECTION, GROUPS_SELECTION_ARGS, null))
                        .flatMap(this::retrieveGroupsInfo),
                this::convertToProfile)
                .subscribe(profileRelay, Timber::e);
    }

    /**
     * Copies the profile's numbers in list order; for example, two numbers give a two-element
     * array. It then reloads calls, so the call query always matches the latest profile.
     */
    private void updateCalls(@NonNull ProfileInfo profile) {
        String[] callNumbers = new String[profile.callNumbers.size()];

        int count = callNumbers.length;
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                callNumbers[i] = profile.callNumbers.get(i).number;
            }
        }

        numbers = callNumbers;

        refreshCalls();
    }

    /**
     * An empty membership cursor is passed on still open, because convertToProfile closes every
     * cursor it gets. Otherwise the group row ids are read, the membership cursor is closed, and
     * one placeholder per id is built; for example, three ids give "_id IN (?, ?, ?)". An
     * EmptyCursor stands in when no row position could be read.
     */
    private Single<Cursor> retrieveGroupsInfo(Cursor cursor) {
        if (cursor.getCount() == 0) {
            return Single.just(cursor);
        }

        List<String> rowIds = new ArrayList<>();

        for (int i = 0; i < cursor.getCount(); i++) {
            if (cursor.moveToPosition(i)) {
                rowIds.add(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID)));
            }
        }

        cursor.close();

        if (rowIds.size() > 0) {
            String selection = ContactsContract.Groups._ID + " IN (";

            for (int i = 0; i < rowIds.size() - 1; i++) {
                selection += "?, ";
            }

            selection += "?)";

            final String[] selectionArgs = rowIds.toArray(new String[rowIds.size()]);
            return database.retrieveData(new CursorRequest(GROUPS_URI, GROUPS_PROJECTION, selection, selectionArgs, null));
        } else {
            return Single.just(new EmptyCursor());
        }
    }

    /**
     * Contact rows are read before phone rows, so the contact table's names win and phone rows
     * only fill a name that is still null. Numbers that are already present, by CallNumber
     * equality, are skipped. This method closes all seven cursors, which it owns.
     */
    @WorkerThread
    private ProfileInfo convertToProfile(Cursor phoneCusor,
                                         Cursor contactCursor,
                                         Cursor emailCursor,
                                         Cursor webCursor,
                                         Cursor addressCursor,
                                         Cursor accountCursor,
                                         Cursor groupCursor) {
        final ProfileInfo info = new ProfileInfo();

        info.id = contactId;

        // Across several rows, the first non-null value of each field is kept.
        while (contactCursor.moveToNext()) {
            if (info.contactUri == null) {
                info.lookupKey = contactCursor.getString(contactCursor.getColumnIndex(Contacts.LOOKUP_KEY));
                info.contactUri = ContactsContract.Contacts.getLookupUri(info.id, info.lookupKey);
            }

            if (info.photoUri == null) {
                final String photoUriString = contactCursor.getString(contactCursor.getColumnIndex(Contacts.PHOTO_URI));
                info.photoUri = photoUriString != null ? Uri.parse(photoUriString) : null;
            }

            if (info.name == null) {
                info.name = contactCursor.getString(contactCursor.getColumnIndex(Contacts.DISPLAY_NAME));
            }

            if (info.name == null) {
                info.name = contactCursor.getString(contactCursor.getColumnIndex(Contacts.DISPLAY_NAME_ALTERNATIVE));
            }

            // The contact counts as a favorite if any row has STARRED equal to 1.
            if (!info.favorite) {
                info.favorite = contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.RawContacts.STARRED)) == 1;
            }
        }

        while (phoneCusor.moveToNext()) {
            if (info.name == null) {
                info.name = phoneCusor.getString(phoneCusor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME));
            }

            if (info.name == null) {
                info.name = phoneCusor.getString(phoneCusor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME_ALTERNATIVE));
            }

            final CallNumber number = new CallNumber();
            number.number = phoneCusor.getString(phoneCusor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
            number.type = phoneCusor.getInt(phoneCusor.getColumnIndex(CommonDataKinds.Phone.TYPE));
            number.rawNumber = NumberUtil.clearNumber(number.number);

            if (!info.callNumbers.contains(number)) {
                info.callNumbers.add(number);
            }
        }

        // Only the first email, website and address rows are used; later rows are ignored.
        if (emailCursor.moveToFirst()) {
            info.email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
        }

        if (webCursor.moveToFirst()) {
            info.website = webCursor.getString(webCursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.DATA));
        }

        if (addressCursor.moveToFirst()) {
            info.address = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
        }

        // Adds one AppInfo per matching raw contact. The phone cursor has already been read, so
        // getAppInfo can fall back to the first number.
        if (accountCursor.moveToFirst()) {
            for (int i = 0; i < accountCursor.getCount(); i++) {
                if (accountCursor.moveToPosition(i)) {
                    final AppInfo appInfo = new AppInfo();
                    appInfo.packageName = accountCursor.getString(accountCursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
                    getAppInfo(appInfo, info, accountCursor);
                    info.apps.add(appInfo);
                }
            }
        }

        if (groupCursor.moveToFirst()) {
            for (int i = 0; i < groupCursor.getCount(); i++) {
                if (groupCursor.moveToPosition(i)) {
                    info.groups.add(groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.TITLE)));
                }
            }
        }

        phoneCusor.close();
        contactCursor.close();
        webCursor.close();
        emailCursor.close();
        accountCursor.close();
        addressCursor.close();
        groupCursor.close();

        return info;
    }

    /**
     * Takes the label from PackageManager using the account type as the package name. If the
     * package is not installed, the name falls back to the first phone number, or to the account
     * name when there is none. The icon stays unset on failure.
     */
    private void getAppInfo(@NonNull AppInfo appInfo, @NonNull ProfileInfo info, @NonNull Cursor cursor) {
        try {
            ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(appInfo.packageName, 0);
            appInfo.name = this.packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);

            if (!info.callNumbers.isEmpty()) {
                appInfo.name = info.callNumbers.get(0).number;
            } else {
                appInfo.name = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME));
            }
        }

        try {
            appInfo.icon = packageManager.getApplicationIcon(appInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
    }

    /**
     * Does nothing until a profile has set numbers. For example, numbers {a, b} on Lollipop or
     * later give "(type != ?) AND NOT (type = ?) AND number IN (?, ?)" with arguments
     * [BLOCKED_TYPE, VOICEMAIL_TYPE, a, b]. Numbers match only the exact strings stored in the
     * call log.
     */
    private void refreshCalls() {
        if (numbers == null || numbers.length == 0) {
            return;
        }

        String selection = "(" + CallLog.Calls.TYPE + " != ?)";
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(String.valueOf(CallLog.Calls.BLOCKED_TYPE));

        // The voicemail clause and its argument are added together, so placeholders and arguments
        // stay aligned on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            selection += " AND NOT (" + CallLog.Calls.TYPE + " = ?)";
            selectionArgs.add(String.valueOf(CallLog.Calls.VOICEMAIL_TYPE));
        }

        selection += " AND " + CallLog.Calls.NUMBER + " IN (";

        for (int i = 0; i < numbers.length - 1; i++) {
            selection += "?, ";
        }

        selection += "?)";

        // Numbers must be appended after the type arguments, in the order of the placeholders
        // built above.
        selectionArgs.addAll(Arrays.asList(numbers));

        String[] selectionArgsArray = selectionArgs.toArray(new String[selectionArgs.size()]);

        stopLoading(loadingCalls);

        loadingCalls = database.retrieveData(new CursorRequest(CALLS_URI, CALLS_PROJECTION, selection, selectionArgsArray, CallLog.Calls.DATE + " DESC"))
                .map(this::convertCallsToList)
                .subscribe(callsRelay, Timber::e);
    }

    @WorkerThread
    private List<CallInfo> convertCallsToList(Cursor cursor) {
        Timber.i("THREAD / %s", Thread.currentThread());

        final List<CallInfo> localCallList = new ArrayList<>();

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                for (int position = 0; position < cursor.getCount(); position++) {
                    if (cursor.moveToPosition(position)) {
                        CallInfo recording = new CallInfo();
                        recording.id = cursor.getLong(cursor.getColumnIndex(CallLog.Calls._ID));
                        recording.date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        recording.duration = TimeUtils.getDuration(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                        recording.dateTime = TimeUtils.getDateTime(recording.date, context);
                        recording.type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                        recording.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));

                        localCallList.add(recording);
                    }
                }
            }
        }

        cursor.close();

        return localCallList;
    }

    /**
     * Writes the favorite value the caller has already set on the profile. PINNED becomes 0 when
     * starred and -1 when not, the provider's unpinned and demoted positions. A number-only
     * profile has no contactUri, so nothing is written. The update runs on the calling thread.
     */
    public void changeFavorite(ProfileInfo profileInfo) {
        if (profileInfo.contactUri == null) {
            return;
        }

        final ContentValues values = new ContentValues(2);
        values.put(ContactsContract.RawContacts.STARRED, profileInfo.favorite);
        values.put(ContactsContract.RawContacts.PINNED, profileInfo.favorite ? 0 : -1);

        resolver.update(profileInfo.contactUri, values, null, null);
    }

    /**
     * doOnNext comes before flatMap, so numbers already belongs to this profile when
     * addIdentifiedName reads it. Each subscriber runs updateCalls on every emission, so each one
     * also triggers a call reload.
     */
    public Observable<ProfileInfo> observeProfile() {
        return profileRelay
                .doOnNext(this::updateCalls)
                .flatMap(this::checkAndUpdateName);
    }

    /**
     * For an unnamed profile, the profile is emitted at once and then again after name lookup. The
     * second emission is the same object, changed in place by updateProfileWithName.
     */
    private ObservableSource<? extends ProfileInfo> checkAndUpdateName(ProfileInfo profileInfo) {
        if (TextUtils.isEmpty(profileInfo.name)) {
            return Observable.concat(Observable.just(profileInfo), addIdentifiedName(profileInfo));
        } else {
            return Observable.just(profileInfo);
        }
    }


    /**
     * If there are no numbers, the unchanged profile is emitted again. Otherwise duplicate numbers
     * are removed before contactsCollector maps them to people. Any failure is logged and
     * reported, and the unchanged profile is emitted instead of an error.
     */
    private Observable<ProfileInfo> addIdentifiedName(ProfileInfo profileInfo) {
        Single<ProfileInfo> profileInfoSingle = Single.just(profileInfo);

        if (numbers == null || numbers.length == 0) {
            return profileInfoSingle.toObservable();
        }

        Single<List<String>> numbersSingle = Observable.fromIterable(Arrays.asList(numbers)).distinct().toList();

        return Single.zip(
                profileInfoSingle,
                numbersSingle.flatMap(contactsCollector::numbersToNames),
                this::updateProfileWithName
        ).toObservable().onErrorReturn(e -> {
            Crashlytics.logException(e);
            Timber.e(e);
            return profileInfo;
        });
    }

    /**
     * Numbers are checked in array order, and the first one with a non-empty name wins. For
     * example, with numbers {a, b} and a map holding only b mapped to "X", the name becomes "X"
     * and autoIdentified is set.
     */
    private ProfileInfo updateProfileWithName(ProfileInfo profileInfo, Map<String, Person> map) {
        for (String phone : numbers) {
            if (!map.containsKey(phone)) {
                continue;
            }

            String name = map.get(phone).getName();

            if (!TextUtils.isEmpty(name)) {
                profileInfo.name = name;
                profileInfo.autoIdentified = true;
                break;
            }
        }

        return profileInfo;
    }

    public Observable<List<CallInfo>> observeCalls() {
        return callsRelay;
    }

    /**
     * Runs at subscription. A profile with numbers and a lookup key has the whole contact deleted
     * through its lookup URI. Otherwise, a profile with an email has its Data rows deleted by
     * contact id. When neither applies or nothing was deleted, affectedRows stays 0 and the
     * Completable fails with a RuntimeException.
     */
    public Completable deleteContact(@NonNull ProfileInfo profileInfo) {
        return Completable.fromAction(() -> {
            int affectedRows = 0;
            if (profileInfo.callNumbers.size() > 0 && profileInfo.lookupKey != null) {
                Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, profileInfo.lookupKey);
                affectedRows = resolver.delete(uri, null, null);
            } else if (profileInfo.email != null) {
                String where = ContactsContract.Data.CONTACT_ID + " = ?";
                String[] whereParams = new String[] { String.valueOf(profileInfo.id) };
                affectedRows = resolver.delete(ContactsContract.Data.CONTENT_URI, where, whereParams);
            }

            if (affectedRows == 0) {
                throw new RuntimeException();
            }
        });
    }

    /**
     * Called by the recording database listener; reloads calls with the current numbers.
     */
    @Override
    public void onChanged() {
        refreshCalls();
    }
}
