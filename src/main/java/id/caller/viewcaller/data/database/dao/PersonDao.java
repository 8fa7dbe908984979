/*
 * Room contract for the callerid table. Inserts replace any row with the same key, and a delete
 * removes a given person. getPerson is a synchronous lookup by number, and observePeople emits all
 * rows again on change.
 */
package id.caller.viewcaller.data.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import id.caller.viewcaller.features.id.Person;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface PersonDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long savePerson(Person person);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addPersons(List<Person> persons);

    @Delete
    void removePerson(Person person);

    /**
     * The one bound number is compared with both originalNumber and number, so a row is found
     * under either.
     */
    @Query("Select * from callerid WHERE originalNumber = (:number) or number = (:number)")
    Person getPerson(String number);

    @Query("Select * from callerid")
    Flowable<List<Person>> observePeople();
}
