package id.caller.viewcaller.data.database;

import id.caller.viewcaller.features.id.Person;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Storage for caller id entries, keyed by the original number. savePeople reports success only
 * through its return value.
 */
public interface CallerIdDatabase {

    /**
     * Get caller id info from a phone number.
     *
     * @return person info.
     */
    Person getPerson(String number);

    /**
     * Save or update a person in persistent storage.
     */
    Completable savePerson(Person person);

    /**
     * Save or update people phone number to persistent storage.
     */
    boolean savePeople(List<Person> data);

    /**
     * Remove a person from persistent storage.
     */
    void removePerson(Person person);

    /**
     *
     * Observe database changes.
     * @return observable for database changes.
     */
    Observable<List<Person>> observePeople();

}
