/*
 * Callback a list calls when it needs its next page.
 */
package id.caller.viewcaller.main.repository.paginator;

public interface PaginationListener {

    void loadMore();
}
