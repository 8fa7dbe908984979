package id.caller.viewcaller.data.database;

import id.caller.viewcaller.features.windows.models.BlockedContact;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Storage for blocked numbers, looked up by phone number, which is the table key.
 */
public interface BlockedDatabase {

    /**
     * Get a blocked contact by its phone number.
     *
     * @return blocked contact.
     */
    BlockedContact getContact(String number);

    /**
     * Save or update a blocked contact in persistent storage.
     */
    Completable saveContact(BlockedContact contact);

    /**
     * Remove a blocked contact from persistent storage.
     */
    Completable removeContact(BlockedContact contact);

    /**
     *
     * Observe database changes.
     * @return observable for database changes.
     */
    Observable<List<BlockedContact>> observeBlocked();
}
