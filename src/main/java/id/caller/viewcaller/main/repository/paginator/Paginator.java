/*
 * Page-loading contract whose results arrive as PaginationState emissions from observe.
 */
package id.caller.viewcaller.main.repository.paginator;

import io.reactivex.Observable;

public interface Paginator<Entity> {

    void loadPrevPage();

    void loadNextPage();

    void refresh();

    Observable<PaginationState<Entity>> observe();

    void finish();
}
