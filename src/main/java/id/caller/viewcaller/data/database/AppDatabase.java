/*
 * Room database that stores call recordings, blocked numbers and caller-id people, and exposes
 * them through three narrower interfaces. createDatabase builds the instance, and the
 * AppDatabase_Impl subclass supplies the DAO accessors. Saving and deleting recordings notify the
 * registered DatabaseListener objects after the DAO call returns. Every recording read is filtered
 * down to rows whose file still exists on disk. Blocked-number and person operations go straight
 * to their DAOs, and some of them are wrapped in deferred Completables.
 */
package id.caller.viewcaller.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import id.caller.viewcaller.data.database.dao.BlockedDao;
import id.caller.viewcaller.data.database.dao.CallsDao;
import id.caller.viewcaller.data.database.dao.PersonDao;
import id.caller.viewcaller.features.id.Person;
import id.caller.viewcaller.features.windows.models.BlockedContact;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The version 3 here matches the version given to the open helper's delegate in AppDatabase_Impl.
 * Setting exportSchema to false stops Room from writing a schema file.
 */
@Database(entities = {CallDb.class, BlockedContact.class, Person.class}, exportSchema = false, version = 3)
public abstract class AppDatabase extends RoomDatabase implements RecordingDatabase, BlockedDatabase, CallerIdDatabase {

    // The listeners are kept only in this instance's memory. A listener added twice is stored
    // twice and called twice per change, and remove drops only its first occurrence.
    private final List<DatabaseListener> listeners = new ArrayList<>();

    abstract CallsDao callsDao();

    abstract BlockedDao blockedDao();

    abstract PersonDao callerIdDao();


    /**
     * Creates the application database.
     *
     * @param context the context from which the database instance is created.
     * @return the database instance.
     */
    public static AppDatabase createDatabase(final Context context, final String nameDatabase) {
        // Only the 2-to-3 migration is registered, so any other upgrade, such as one from version
        // 1, falls back to dropping and recreating every table, and the stored rows are lost. No
        // main-thread allowance is set, so Room rejects synchronous queries made on the main
        // thread.
        return Room.databaseBuilder(context, AppDatabase.class, nameDatabase)
                .addMigrations(Migrations.MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        Timber.i("Database/ CREATE");
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                        Timber.i("Database/ OPEN");
                    }
                })
                .build();
    }

    @Override
    public void setDatabaseListener(DatabaseListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeDatabaseListener(DatabaseListener listener) {
        listeners.remove(listener);
    }



    @Override
    public Observable<List<CallDb>> observeCalls() {
        // Each emission moves to the computation scheduler before the file-existence filter runs,
        // so the disk checks stay off the thread that delivered the query result.
        return callsDao().observeCalls().toObservable()
                .observeOn(Schedulers.computation())
                .map(this::removeNonexistentItems);
    }

    @Override
    public Observable<List<CallDb>> observeCalls(String number) {
        return callsDao().observeCalls(number).toObservable()
                .observeOn(Schedulers.computation())
                .map(this::removeNonexistentItems);
    }

    @Override
    public void saveCall(CallDb call) {
        // The listeners are called on the caller's thread after the insert, whatever id it
        // returns.
        long id = callsDao().insertCall(call);

        for (DatabaseListener listener : listeners) {
            listener.onChanged();
        }

        Timber.i("Database: call saved with id %s", id);
    }

    @Override
    public int deleteCall(long callId) {
        int deleted = callsDao().deleteCall(callId);

        // The logged flag is true only when exactly one row was removed. Listeners fire only when
        // at least one row went, so deleting an unknown id notifies no one.
        Timber.i("Database: call deleted with id %s : %s", callId, (deleted == 1));

        if (deleted > 0) {
            for (DatabaseListener listener : listeners) {
                listener.onChanged();
            }
        }

        return deleted;
    }

    @Override
    public void deleteCalls(List<Long> callIds) {
        // Listeners fire once per call, not once per row, and only if something was deleted.
        int deleted = callsDao().deleteCalls(callIds);
        if (deleted > 0) {
            for (DatabaseListener listener : listeners) {
                listener.onChanged();
            }
        }
    }

    @Override
    public Single<List<CallDb>> getCalls() {
        // The filter runs inside the Single, so a failing query and a failing file check both end
        // in an empty list rather than an error.
        return callsDao().getCalls()
                .map(this::removeNonexistentItems)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(callDbs -> new ArrayList<>());
    }

    @Override
    public Single<List<CallDb>> getCallsByIds(List<Long> callIds) {
        // The error fallback comes before the filter, so only query errors become an empty list,
        // which then passes through the filter unchanged.
        return callsDao().getCallsByIds(callIds).subscribeOn(Schedulers.io())
                .onErrorReturn(callDbs -> new ArrayList<>())
                .map(this::removeNonexistentItems);
    }

    @Override
    public void updateCalls(List<CallDb> callDbs) {
        callsDao().updateCalls(callDbs);
    }

    // Keeps, in their original order, the calls whose file path exists. For example, three calls
    // whose second file was deleted yield the first and the third.
    private List<CallDb> removeNonexistentItems(List<CallDb> calls) {
        List<CallDb> existing = new ArrayList<>();

        for (CallDb call : calls) {
            if (new File(call.getFilePath()).exists()) {
                existing.add(call);
            }
        }

        return existing;
    }

    @Override
    public BlockedContact getContact(String number) {
        // Runs synchronously on the caller's thread, unlike the Completable-returning saveContact
        // and removeContact.
        return blockedDao().getContact(number);
    }

    @Override
    public Completable saveContact(BlockedContact contact) {
        // fromAction defers the write until subscription, and no scheduler is set, so the
        // subscriber chooses the thread that runs it.
        return Completable.fromAction(() -> blockedDao().saveContact(contact));
    }

    @Override
    public Completable removeContact(BlockedContact contact) {
        return Completable.fromAction(() -> blockedDao().removeContact(contact));
    }

    @Override
    public Observable<List<BlockedContact>> observeBlocked() {
        return blockedDao().observeBlocked().toObservable();
    }


    @Override
    public Person getPerson(String number) {
        return callerIdDao().getPerson(number);
    }

    @Override
    public Completable savePerson(Person person) {
        return Completable.fromAction(() -> callerIdDao().savePerson(person));
    }


    @Override
    public boolean savePeople(List<Person> data) {
        // The result is always true; a failing insert throws out of this method instead of
        // returning false.
        callerIdDao().addPersons(data);

        return true;
    }

    @Override
    public void removePerson(Person person) {
        callerIdDao().removePerson(person);
    }

    @Override
    public Observable<List<Person>> observePeople() {
        return callerIdDao().observePeople().toObservable();
    }


}
