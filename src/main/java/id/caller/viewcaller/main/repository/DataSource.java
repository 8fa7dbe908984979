/*
 * Generic contract for a source exposing its data as an RxJava observable.
 */
package id.caller.viewcaller.main.repository;

import io.reactivex.Observable;

public interface DataSource<T> {

    Observable<T> observe();

}
