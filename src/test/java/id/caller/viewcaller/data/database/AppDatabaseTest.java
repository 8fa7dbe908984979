/*
 * Exercises the Room database built by the same DatabaseModule provider the app uses, through
 * three stores: recorded calls, block-list contacts and the caller-ID person cache. Each write
 * completes on the io scheduler. Each read either blocks on io or takes the first emission of an
 * observed stream, so every assertion sees committed data. The database is closed after each test.
 */
package id.caller.viewcaller.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import id.caller.viewcaller.di.modules.DatabaseModule;
import id.caller.viewcaller.features.id.Person;
import id.caller.viewcaller.features.windows.models.BlockedContact;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

// Room refuses queries on the main thread, so the synchronous calls run on the io scheduler.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    /**
     * JUnit makes a new instance for each test, so each test builds its own handle and close()
     * releases it.
     */
    private final AppDatabase db = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    /**
     * Runs a synchronous DAO call on io and blocks. A null result completes the Maybe empty and
     * blockingGet returns null, which the block-list test needs after removal.
     */
    private static <T> T io(Callable<T> call) {
        return Maybe.fromCallable(call).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void savedRecordingIsObservedAndGoneAfterDeleteById() throws Exception {
        File file = File.createTempFile("rec", ".mp3");
        CallDb call = new CallDb();
        call.setNumber("5551234");
        call.setDate(1000L);
        call.setDuration(65);
        call.setType(1);
        call.setFilePath(file.getPath());
        Completable.fromAction(() -> db.saveCall(call)).subscribeOn(Schedulers.io()).blockingAwait();

        // The observed stream can first emit the table before the row lands, so the filter waits
        // for a non-empty list.
        List<CallDb> saved = db.observeCalls().filter(calls -> !calls.isEmpty()).blockingFirst();
        assertEquals(1, saved.size());
        assertEquals("5551234", saved.get(0).getNumber());
        assertEquals(file.getPath(), saved.get(0).getFilePath());
        assertEquals(1, saved.get(0).getType());

        // deleteCall is asserted to answer 1 for the single row saved. A fresh subscription to
        // observeCalls then reads the emptied table.
        assertEquals(1, (int) io(() -> db.deleteCall(saved.get(0).getId())));
        assertTrue(db.observeCalls().blockingFirst().isEmpty());
    }

    @Test
    public void blockedNumberIsFoundUntilRemoved() {
        // The same formatted string is used to save, look up and remove, so the lookup matches the
        // number exactly as stored.
        db.saveContact(new BlockedContact("(555) 123-4567")).subscribeOn(Schedulers.io()).blockingAwait();
        assertNotNull(io(() -> db.getContact("(555) 123-4567")));

        db.removeContact(new BlockedContact("(555) 123-4567")).subscribeOn(Schedulers.io()).blockingAwait();
        assertNull(io(() -> db.getContact("(555) 123-4567")));
    }

    @Test
    public void callerIdCacheReturnsSavedPersonByOriginalNumber() {
        // The lookup key is the first constructor value, +15551234567, not the bare 5551234567
        // given later.
        db.savePerson(new Person("+15551234567", "Jane", "5551234567", "1", true, 3, 99L))
                .subscribeOn(Schedulers.io()).blockingAwait();

        Person person = io(() -> db.getPerson("+15551234567"));
        assertEquals("Jane", person.getName());
        assertTrue(person.isSpam());
        assertEquals(3, person.getTotalSpamReports());
    }
}
