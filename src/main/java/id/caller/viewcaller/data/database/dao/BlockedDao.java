/*
 * Room access to the blocked table, looked up by number: fetch one contact, save, delete, and a
 * stream of the whole table.
 */
package id.caller.viewcaller.data.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import id.caller.viewcaller.features.windows.models.BlockedContact;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface BlockedDao {

    @Query("SELECT * FROM blocked WHERE number = :number")
    BlockedContact getContact(String number);

    /**
     * REPLACE means saving a number that is already present overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveContact(BlockedContact contact);

    @Delete
    void removeContact(BlockedContact contact);

    /**
     * The Flowable emits the full list again whenever the blocked table changes.
     */
    @Query("SELECT * FROM blocked")
    Flowable<List<BlockedContact>> observeBlocked();
}
