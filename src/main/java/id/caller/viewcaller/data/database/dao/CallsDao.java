/*
 * Room data-access contract for the recordings table. It offers two Flowable reads, newest date
 * first, over all rows or over one number, that emit again when the table changes. It also offers
 * one-shot Single reads of all rows or of given ids, an insert that returns the new row id, a
 * batch update, and deletes by one id or by a list of ids that return how many rows went.
 */
package id.caller.viewcaller.data.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import id.caller.viewcaller.data.database.CallDb;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface CallsDao {

    @Query("SELECT * FROM recordings ORDER BY date DESC")
    Flowable<List<CallDb>> observeCalls();

    @Query("SELECT * FROM recordings WHERE number = :number ORDER BY date DESC")
    Flowable<List<CallDb>> observeCalls(String number);

    @Insert
    long insertCall(CallDb call);

    @Query("DELETE FROM recordings WHERE id = :id")
    int deleteCall(long id);

    @Query("DELETE FROM recordings WHERE id IN (:ids)")
    int deleteCalls(List<Long> ids);

    @Query("SELECT * FROM recordings")
    Single<List<CallDb>> getCalls();

    @Query("SELECT * FROM recordings WHERE id IN (:ids)")
    Single<List<CallDb>> getCallsByIds(List<Long> ids);

    @Update
    void updateCalls(List<CallDb> calls);
}
