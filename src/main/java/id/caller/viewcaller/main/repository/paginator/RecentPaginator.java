/*
 * Narrows Paginator to call groups and adds the DataSource contract. The redeclared methods keep
 * the same signatures.
 */
package id.caller.viewcaller.main.repository.paginator;

import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.models.CallsGroup;

import io.reactivex.Observable;

public interface RecentPaginator extends Paginator<CallsGroup>, DataSource {

    @Override
    void loadPrevPage();

    @Override
    void loadNextPage();

    @Override
    void refresh();

    @Override
    Observable<PaginationState<CallsGroup>> observe();

    @Override
    void finish();
}
