/*
 * Holder for one list of call groups passed from the interactor to the presenter, with flags for
 * whether the list restarts from the top and whether no further page follows.
 */
package id.caller.viewcaller.main.recent.model;

import id.caller.viewcaller.models.CallsGroup;

import java.util.List;

public class RecentViewState {
    private final List<CallsGroup> calls;
    private final boolean reloaded;
    private final boolean lastPage;

    public RecentViewState(List<CallsGroup> calls, boolean reloaded, boolean lastPage) {
        this.calls = calls;
        this.reloaded = reloaded;
        this.lastPage = lastPage;
    }

    public List<CallsGroup> getCalls() {
        return calls;
    }

    public boolean isReloaded() {
        return reloaded;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
