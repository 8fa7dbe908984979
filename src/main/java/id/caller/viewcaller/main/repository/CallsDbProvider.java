/*
 * Declares removing calls by id as an asynchronous Completable operation.
 */
package id.caller.viewcaller.main.repository;

import io.reactivex.Completable;

import java.util.List;

/**
 * Calls database operations.
 */
public interface CallsDbProvider {

    Completable removeCalls(List<Long> callIds);

}
