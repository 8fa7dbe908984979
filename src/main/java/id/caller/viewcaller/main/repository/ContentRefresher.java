/*
 * Contract for an object that can be asked to refresh its content.
 */
package id.caller.viewcaller.main.repository;

public interface ContentRefresher {
    void tryToRefresh();
}
