/*
 * Declares storage for CallDb call records: saving, reading once as a Single or as an Observable
 * stream, optionally filtered by name, updating, and deleting by id, plus registering a
 * DatabaseListener.
 */
package id.caller.viewcaller.data.database;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface RecordingDatabase {

    void setDatabaseListener(DatabaseListener listener);

    void removeDatabaseListener(DatabaseListener listener);

    void saveCall(CallDb call);

    Observable<List<CallDb>> observeCalls();

    Observable<List<CallDb>> observeCalls(String name);

    Single<List<CallDb>> getCalls();

    Single<List<CallDb>> getCallsByIds(List<Long> callIds);

    int deleteCall(long callId);

    void updateCalls(List<CallDb> calls);

    void deleteCalls(List<Long> callIds);
}
