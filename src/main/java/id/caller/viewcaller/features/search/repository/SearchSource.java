/*
 * Contract for a stream of item lists; SearchRepository clears its cached results whenever a new
 * list instance arrives.
 */
package id.caller.viewcaller.features.search.repository;

import id.caller.viewcaller.features.search.model.Searchable;

import io.reactivex.Observable;

import java.util.List;

public interface SearchSource<T extends Searchable> {

    Observable<List<T>> observe();

}
