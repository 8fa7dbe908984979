/*
 * Turns the device call log into paged lists of CallsGroup items, where each group holds
 * back-to-back log rows for one number on one day. Offsets that refresh and loadNextPage push into
 * a BehaviorRelay drive observe(), which runs one pipeline per offset: query and group the log,
 * filter or slice it by sourceType, fill details from AppCache, match recordings, then merge the
 * page into the running groupCache. Each run emits a state at once, and emits it again after
 * numbers with no name are looked up through ContactsCollector. Changes to the call log, phone
 * contacts or the recording database all restart paging from offset 0.
 */
package id.caller.viewcaller.main.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.data.database.PhoneDatabase;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.data.manager.AppCache;
import id.caller.viewcaller.features.call_recorder.data.RecordingComparator;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.main.repository.paginator.PaginationState;
import id.caller.viewcaller.main.repository.paginator.RecentPaginator;
import id.caller.viewcaller.models.CacheContactInfo;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.models.CursorRequestPage;
import id.caller.viewcaller.models.Response;
import id.caller.viewcaller.util.NumberParser;
import id.caller.viewcaller.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RecentRepository implements RecentPaginator, ContentRefresher {

    /**
     * Column indexes into CALLS_PROJECTION, so they must follow its order: _ID 0, NUMBER 1, DATE
     * 2, DURATION 3, TYPE 4, CACHED_NAME 5, NUMBER_PRESENTATION 6.
     */
    public static final int NUMBER = 1;
    public static final int CACHED_NAME = 5;
    /**
     * The column order here fixes the indexes that getGroupInfo and findLastPosition read, so
     * adding or moving a column means updating those constants.
     */
    private static final String[] CALLS_PROJECTION = {CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER_PRESENTATION};

    public static final int DATE = 2;
    public static final int DURATION = 3;
    public static final int TYPE = 4;
    public static final int MISSED_TYPE = 3;
    public static final int ID = 0;
    public static final int PRESENTATION = 6;

    public static final int NO_LIMIT = -1;
    /**
     * Offsets grow by this step, giving 0, 100, 200 and so on; for calls_all_all each offset
     * selects that many groups.
     */
    public static final int DEFAULT_STEP = 100;
    public static final int DEFAULT_LIMIT = 1000;
    public static final int CALL_TYPE_ALL = -1;

    private final ContentResolver resolver;

    /**
     * Carries page offsets; each value pushed here starts a new load in observe().
     */
    private final BehaviorRelay<Integer> relay;
    private final Context context;
    private final RecordingDatabase recordsDatabase;
    private final AppCache appCache;
    private final RecordingComparator recordingComparator;
    private final String sourceType;
    private final NumberParser numberParser;
    private final int callType;
    private final long dateLimit;
    private final ContactsCollector contactsCollector;
    private final PhoneDatabase database;

    /**
     * The full grouped result of the last call log query. It is reused for every non-zero offset
     * until refresh clears it, so paging past the first page runs no new query.
     */
    private List<CallsGroup> cachedData;
    /**
     * The groups already handed out across pages. syncWithCache replaces, extends or clears this
     * list and passes it out as the data list of each state.
     */
    private List<CallsGroup> groupCache = new ArrayList<>();
    /**
     * Set by loadNextPage and cleared only by finish(), so the consumer must call finish() after a
     * page arrives, or later page requests are ignored.
     */
    private boolean isNextLoading = false;
    /**
     * The offset to emit on the next loadNextPage; it stays one step ahead of the last emitted
     * offset.
     */
    private int currentCount = 0;

    public RecentRepository(String sourceType, Context context, RecordingDatabase recordsDatabase,
                            ContentResolver resolver, ContactsCollector contactsCollector, AppCache appCache,
                            PhoneDatabase database, RecordingComparator recordingComparator, NumberParser numberParser,
                            int callType, long date) {
        this.sourceType = sourceType;
        this.context = context;
        this.recordsDatabase = recordsDatabase;
        this.contactsCollector = contactsCollector;
        this.appCache = appCache;
        this.recordingComparator = recordingComparator;
        this.numberParser = numberParser;
        this.callType = callType;
        // A specific call type caps the query at 1000 rows through the provider's limit parameter;
        // CALL_TYPE_ALL queries with no limit.
        if (callType != CALL_TYPE_ALL) {
            this.logLimit = 1000;
        } else {
            this.logLimit = NO_LIMIT;
        }
        this.dateLimit = date;
        this.resolver = resolver;
        this.database = database;
        relay = BehaviorRelay.create();

        // The observers must exist before initialize() registers them. Handler() binds to the
        // looper of the constructing thread, and each source of change calls tryToRefresh.
        callLogObserver = new CustomContentObserver(new Handler(), "CallLog.Calls", this::tryToRefresh);
        phonesObserver = new CustomContentObserver(new Handler(), "CommonDataKinds.Phone", this::tryToRefresh);

        this.recordsDatabase.setDatabaseListener(
                this::tryToRefresh
        );

        initialize();

        // Pushes offset 0 so the relay already holds a value, which BehaviorRelay replays to
        // whoever later subscribes through observe().
        refresh();
    }

    private void initialize() {
        resolver.registerContentObserver(CallLog.CONTENT_URI, true, callLogObserver);
        resolver.registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, phonesObserver);
    }

    /**
     * Unregisters the same observer instances that initialize() added, so provider changes stop
     * triggering refreshes.
     */
    public void destroy() {
        resolver.unregisterContentObserver(callLogObserver);
        resolver.unregisterContentObserver(phonesObserver);
    }

    @Override
    public void loadNextPage() {
        // Emits the current offset, then advances it. For example, after refresh() currentCount is
        // 100, so this emits 100 and leaves 200.
        if (!isNextLoading) {
            isNextLoading = true;
            relay.accept(currentCount);
            currentCount += DEFAULT_STEP;
        }
    }

    @Override
    public void tryToRefresh() {
        refresh();
    }

    @Override
    public void loadPrevPage() {
        // do nothing
    }

    @Override
    public void refresh() {
        // Clearing cachedData and emitting 0 makes getData run a fresh query, and that offset-0
        // state replaces groupCache in syncWithCache.
        cachedData = null;
        currentCount = 0;
        relay.accept(currentCount);
        currentCount += DEFAULT_STEP;
    }

    @Override
    public void finish() {
        isNextLoading = false;
    }

    @Override
    public Observable<PaginationState<CallsGroup>> observe() {
        // switchMap drops the pipeline of an older offset when a new one arrives, so a refresh
        // during a page load discards that page.
        return relay.switchMap(this::getStream).subscribeOn(Schedulers.io());
    }

    /**
     * Kept as fields so destroy() can unregister the exact instances that were registered.
     */
    private final ContentObserver callLogObserver;
    private final ContentObserver phonesObserver;

    private final int logLimit;

    /**
     * This methon update recording list after call
     *
     * @param call    - call log groups
     * @param records - recordings from db
     * @return updated recordings
     */
    private Response<List<CallsGroup>> updateRecordings(Response<List<CallsGroup>> call, List<CallDb> records) {
        // Only the calls_all_all source is matched with recordings; all other sources pass through
        // unchanged.
        if (sourceType.equals("calls_all_all")) {
            for (CallsGroup group : call.data) {
                List<Long> needDeleting = new ArrayList<>();
                // Once every recording has been claimed, this returns at once, so the current
                // group and all later groups keep every date.
                if (records.size() == 0) {
                    return call;
                }
                for (int i = 0; i < group.millisDate.size(); i++) {
                    long time = group.millisDate.get(i);
                    boolean recordingFound = false;
                    for (CallDb record : records) {
                        // Each recording is claimed by at most one call. It is removed from the
                        // list, and the break ends the for-each right away, so the loop never
                        // continues over a list that has just changed.
                        if (recordingComparator.compareCallAndRecording(group.number, time, group.types.get(i), record)) {
                            recordingFound = true;
                            group.recordings.put(time, record);
                            records.remove(record);
                            break;
                        }
                    }
                    if (!recordingFound) {
                        needDeleting.add(time);
                    }
                }
                // Dates are pruned only after the scan, so index i stays aligned with group.types
                // while looping. removeAll compares by value, so equal timestamps are removed
                // together.
                group.millisDate.removeAll(needDeleting);
            }
        }

        return call;
    }

    private Single<Response<List<CallsGroup>>> getData(Integer offset) {

        // Non-zero offsets reuse the grouped list from the last query. Offset 0, or having no
        // cached list yet, queries the provider and stores the new groups.
        if (cachedData != null && offset != 0) {
            return Single.just(new Response<>(offset, cachedData));
        } else {
            return Single.just(offset)
                    .map(this::prepareRequest)
                    .flatMap(database::retrieveData)
                    .map(this::prepareNewGroups)
                    .doOnSuccess(data -> cachedData = data.data);
        }
    }

    /**
     * If we got request page that is the same day with last displayed position
     * we must join days
     * <p>
     * If we got all new list we must flush cache
     * <p>
     * If loading failed - we must flush cache
     */
    private PaginationState<CallsGroup> syncWithCache(PaginationState<CallsGroup> items) {

        // An error state empties groupCache, so the next page starts a new list.
        if (items.isHasLoadingError()) {
            groupCache.clear();
        } else if (items.isReloaded()) {
            // Copies the page, so later appends do not change the page's own list.
            groupCache = new ArrayList<>(items.getDataList());
        } else {
            joinDataWithCache(items);
            groupCache.addAll(items.getDataList());
        }

        // The state carries the shared groupCache list itself, so the consumer sees the whole
        // accumulated list. numbersToNames later edits these same group objects.
        items.setDataList(groupCache);

        return items;
    }

    private void joinDataWithCache(PaginationState<CallsGroup> items) {
        List<CallsGroup> newItems = items.getDataList();
        // Joins groups only across a page boundary. If the last shown group and the first new one
        // have the same number on the same day, their sizes are added and the new group is
        // dropped. For example, 3 calls ending one page and 2 starting the next become one group
        // of size 5; ids and dates are not merged.
        if (newItems.size() > 0 && groupCache.size() > 0) {
            CallsGroup lastSavedItem = groupCache.get(groupCache.size() - 1);
            CallsGroup firstNewItem = newItems.get(0);
            try {
                if (lastSavedItem.number.equals(firstNewItem.number) && TimeUtils.isItTheSameDay(lastSavedItem.groupDate, firstNewItem.groupDate)) {
                    lastSavedItem.size = lastSavedItem.size + firstNewItem.size;
                    newItems.remove(firstNewItem);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                Timber.e(e);
            }
        }
    }

    private Observable<PaginationState<CallsGroup>> getStream(int offset) {
        // onErrorReturn sits before syncWithCache, so a failure in querying, filtering or
        // recording matching still reaches syncWithCache as an error state and clears groupCache.
        return getData(offset)
                .flatMap(this::checkFilters)
                .map(this::updatePhotos)
                .zipWith(recordsDatabase.getCalls(), this::updateRecordings)
                .map(this::convertToState)
                .onErrorReturn(this::returnErrorState)
                .map(this::syncWithCache)
                .flatMapObservable(data -> Observable.concat(Observable.just(data), numbersToNames(data)));
    }

    private PaginationState<CallsGroup> convertToState(Response<List<CallsGroup>> data) {
        // The first flag is true only for offset 0, which syncWithCache reads as a reload; the
        // third flag is true only for an empty page.
        return new PaginationState<>(data.offset == 0, data.data, data.data.size() == 0, false, data.offset);
    }

    /**
     * Get unique unknown numbers, get names, sync with groups
     */
    private Observable<PaginationState<CallsGroup>> numbersToNames(PaginationState<CallsGroup> requiredData) {
        // Each empty-named number is looked up once, thanks to distinct(). A group takes the
        // result only if the returned name is not empty, and it is then marked autoIdentified.
        return Single.zip(
                Single.just(requiredData),
                Observable.fromIterable(requiredData.getDataList())
                        .filter(value -> TextUtils.isEmpty(value.name))
                        .map(value -> value.number)
                        .distinct()
                        .toList()
                        .flatMap(contactsCollector::numbersToNames),
                (state, numbersWithNames) -> {
                    for (CallsGroup group : state.getDataList()) {
                        if (numbersWithNames.containsKey(group.number)) {
                            String name = numbersWithNames.get(group.number).getName();
                            if (!TextUtils.isEmpty(name)) {
                                group.name = name;
                                group.autoIdentified = true;
                            }
                        }
                    }
                    return state;
                }
        ).toObservable().onErrorReturn(error -> {
            Crashlytics.logException(error);
            Timber.e(error);
            return requiredData;
        });
    }

    private PaginationState<CallsGroup> returnErrorState(Throwable error) {
        Timber.e(error);
        Crashlytics.logException(error);
        // An empty, non-reloaded state with the error flag set and offset 0.
        PaginationState<CallsGroup> errorState = new PaginationState<>(false, new ArrayList<>(), false, true, 0);
        return errorState;
    }

    /**
     * Build the Call Log request
     */
    private CursorRequestPage prepareRequest(@NonNull Integer offset) {
        Uri.Builder builder = CallLog.Calls.CONTENT_URI.buildUpon();

        // For example, callType 3 with dateLimit 0 gives "(type != ?) AND (type = ?)" with the
        // arguments [blocked type, "3"] and a limit of 1000.
        if (this.logLimit != NO_LIMIT) {
            builder = builder.appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, String.valueOf(logLimit));
        }

        Uri uri = builder.build();

        List<String> selectionArgsList = new ArrayList<>();

        String selection = "(" + CallLog.Calls.TYPE + " != ?)";

        // hide blocked calls
        selectionArgsList.add(String.valueOf(CallLog.Calls.BLOCKED_TYPE));
        // Any value above CALL_TYPE_ALL filters to that one type. With all types, voicemail
        // entries are excluded only on API 21 and above.
        if (callType > CALL_TYPE_ALL) {
            selection += " AND (" + CallLog.Calls.TYPE + " = ?)";
            selectionArgsList.add(String.valueOf(callType));
        } else if (Build.VERSION.SDK_INT >= 21) {
            selection += " AND NOT (" + CallLog.Calls.TYPE + " = ?)";
            selectionArgsList.add(String.valueOf(CallLog.Calls.VOICEMAIL_TYPE));
        }
        // A dateLimit of 0 or less keeps the whole log; otherwise only calls later than that epoch
        // time in milliseconds are kept.
        if (dateLimit > 0) {
            selection += " AND (" + CallLog.Calls.DATE + " > ?)";
            selectionArgsList.add(String.valueOf(dateLimit));
        }

        String[] selectionArgs = selectionArgsList.toArray(new String[selectionArgsList.size()]);

        // Rows arrive in the provider's default order, newest first. The grouping below relies on
        // this, since it joins only adjacent rows for a number.
        return new CursorRequestPage(uri, CALLS_PROJECTION, selection, selectionArgs, CallLog.Calls.DEFAULT_SORT_ORDER, offset);
    }

    /**
     * Read cursor, add to list, close cursor
     */
    private Response<List<CallsGroup>> prepareNewGroups(Response<Cursor> cursorResponse) {
        Cursor cursor = cursorResponse.data;
        List<CallsGroup> items = new ArrayList<>();
        // A closed or empty cursor gives an empty page. Otherwise the cursor is closed here only
        // when moving to the first row succeeds.
        if (cursor.isClosed() || cursor.getCount() == 0) {
            cursor.close();
            return new Response<>(cursorResponse.offset, items);
        }

        // Each group's toPosition is the first row it does not cover, so the loop jumps there to
        // start the next group, and moveToPosition fails past the last row. For example, rows A,
        // A, B, with both A calls on one day, give A at 0..2 with size 2 and B at 2..3 with size
        // 1.
        if (cursor.moveToPosition(0)) {
            CallsGroup firstGroup = createGroup(0, cursor);
            items.add(firstGroup);

            while (cursor.moveToPosition(firstGroup.toPosition)) {
                firstGroup = createGroup(firstGroup.toPosition, cursor);
                items.add(firstGroup);
            }

            cursor.close();
            return new Response<>(cursorResponse.offset, items);
        } else {
            return new Response<>(cursorResponse.offset, items);
        }
    }

    @NonNull
    private CallsGroup createGroup(int startPosition, Cursor cursor) {
        CallsGroup group = getGroupInfo(cursor);
        group.fromPosition = startPosition;
        group.toPosition = findLastPosition(group, cursor);
        // Counts rows from fromPosition up to, but not including, toPosition.
        group.size = group.toPosition - group.fromPosition;
        return group;
    }

    @NonNull
    private CallsGroup getGroupInfo(Cursor cursor) {
        CallsGroup group = new CallsGroup();

        long date = cursor.getLong(DATE);

        group.ids.add(cursor.getLong(RecentRepository.ID));
        group.millisDate.add(date);
        group.groupDate = date;
        TimeUtils.updateDate(context, group);

        group.name = cursor.getString(CACHED_NAME);
        group.types.add(cursor.getInt(RecentRepository.TYPE));
        group.number = cursor.getString(NUMBER);

        int presentation = cursor.getInt(PRESENTATION);
        // A restricted or unknown presentation marks the group hidden and replaces the cached name
        // with the private number text.
        group.hidden = presentation == CallLog.Calls.PRESENTATION_RESTRICTED || presentation == CallLog.Calls.PRESENTATION_UNKNOWN;
        if (group.hidden) {
            group.name = context.getResources().getString(R.string.private_number);
        }
        return group;
    }

    private int findLastPosition(CallsGroup group, Cursor cursor) {
        // k - initial cursor position, i - current position
        int k = group.fromPosition + 1;
        int i = k;
        while (cursor.moveToPosition(i)) {
            String number = cursor.getString(NUMBER);
            if (number != null && number.equals(group.number)) {
                long date = cursor.getLong(DATE);

                if (TimeUtils.isItTheSameDay(group.millisDate.get(0), date)) {
                    group.ids.add(cursor.getLong(ID));
                    group.millisDate.add(date);
                    group.types.add(cursor.getInt(TYPE));
                } else {
                    return i;
                }
            } else {
                return i;
            }
            i++;
        }
        return i;
    }

    /**
     * Apply source specific grouping and paging to the logs
     */
    private Single<Response<List<CallsGroup>>> checkFilters(Response<List<CallsGroup>> logData) {
        // calls_all_week merges the groups into one entry per number, sorted by call count, on the
        // computation scheduler, and delivers the result on io. It does not slice by offset, so
        // every offset yields the whole list.
        switch (sourceType) {
            case "calls_all_week":
                return Single.just(logData.data)
                        .map(this::prepareFrequentlyList)
                        .subscribeOn(Schedulers.computation())
                        .map(data -> new Response<>(logData.offset, data))
                        .observeOn(Schedulers.io());
            case "calls_all_all":
                List<CallsGroup> newData = new ArrayList<>();

                // calls_all_all returns groups from offset up to offset + 100 of the cached list.
                // For example, with 250 groups, offset 200 gives groups 200 to 249, and offset 300
                // gives an empty list because start is -1.
                int start = getIndex(logData.offset, logData.data, true);
                int end = getIndex(logData.offset + DEFAULT_STEP, logData.data, false);

                if (start != -1) {
                    newData.addAll(logData.data.subList(start, end));
                }

                return Single.just(new Response<>(logData.offset, newData));
            default:
                return Single.just(logData);
        }
    }

    /**
     * Clamps an index to the list: a start past the end becomes -1, and an end past the end
     * becomes the list size.
     */
    private int getIndex(int index, List<CallsGroup> list, boolean isStart) {
        if (index >= list.size()) {
            return isStart ? -1 : list.size();
        } else {
            return index;
        }
    }

    /**
     * Method updates photos for logs items
     */
    private Response<List<CallsGroup>> updatePhotos(Response<List<CallsGroup>> logData) {
        // A failed lookup for one group is swallowed, so the remaining groups are still filled.
        for (CallsGroup group : logData.data) {
            try {
                copyDataFromCache(group, group.number);
            } catch (Exception error) {
                // cache lookup failures are ignored
            }
        }
        return logData;
    }

    private void copyDataFromCache(CallsGroup item, String phoneNumberWithout) {

        // Fills only fields the call log left empty, so call log values win over cached ones; a
        // contactId of -1 or 0 is never copied.
        CacheContactInfo info = appCache.getCachedInfo(phoneNumberWithout);

        if (info != null) {
            if (item.name == null && info.name != null) {
                item.name = info.name;
            }
            if (item.photoUri == null && info.photoUri != null) {
                item.photoUri = info.photoUri;
            }
            if (item.photoBitmap == null && info.photoBitmap != null) {
                item.photoBitmap = info.photoBitmap;
            }
            if (!item.favorite && info.favorite) {
                item.favorite = true;
            }
            if (item.id == 0 && info.contactId != -1 && info.contactId != 0) {
                item.id = info.contactId;
            }
        }
    }

    /**
     * Keys on the number without its country code, so two forms of one number merge. The first
     * group seen for a key absorbs the sizes of the later ones.
     */
    private List<CallsGroup> prepareFrequentlyList(List<CallsGroup> logData) {
        Map<String, CallsGroup> newList = new HashMap<>();
        for (CallsGroup group : logData) {
            String number = numberParser.getNumberWithoutCountryCode(group.number);
            CallsGroup exist = newList.get(number);
            if (exist != null) {
                exist.size = exist.size + group.size;
                newList.put(number, exist);
            } else {
                newList.put(number, group);
            }
        }

        List<CallsGroup> group = new ArrayList<>();
        for (String key : newList.keySet()) {
            CallsGroup logLog = newList.get(key);
            // Hidden groups are dropped after merging, so they never appear in this list.
            if (!logLog.hidden) {
                group.add(logLog);
            }
        }

        // The parameters are named in reverse, so this sorts by size, largest first: sizes 2 and 5
        // come out as 5, 2. Ties follow HashMap iteration order, which is not fixed.
        Collections.sort(group, (o2, o1) -> o1.size - o2.size);
        return group;
    }
}
