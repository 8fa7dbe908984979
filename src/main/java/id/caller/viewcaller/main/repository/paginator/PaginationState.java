/*
 * Immutable-by-convention snapshot of one pagination step: the items, whether this was a reload,
 * whether no more pages follow, whether loading failed, and the offset reached. Only the error
 * flag and the list can change after construction.
 */
package id.caller.viewcaller.main.repository.paginator;

import java.util.List;

public class PaginationState<Entity> {

    private boolean reloaded;

    private List<Entity> dataList;

    private boolean lastPage;

    private boolean hasLoadingError;

    private int offset;

    /**
     * Leaves dataList null, every flag false and offset 0.
     */
    public PaginationState() {

    }

    public PaginationState(boolean reloaded,
                           List<Entity> dataList,
                           boolean lastPage,
                           boolean hasLoadingError,
                           int offset) {
        this.reloaded = reloaded;
        this.dataList = dataList;
        this.lastPage = lastPage;
        this.hasLoadingError = hasLoadingError;
        this.offset = offset;
    }

    /**
     * Lets a state be marked failed without rebuilding it.
     */
    public void setHasLoadingError(boolean hasLoadingError) {
        this.hasLoadingError = hasLoadingError;
    }

    public boolean isReloaded() {
        return reloaded;
    }

    public List<Entity> getDataList() {
        return dataList;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isHasLoadingError() {
        return hasLoadingError;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Replaces the list reference. The old list is not copied or merged.
     */
    public void setDataList(List<Entity> dataList) {
        this.dataList = dataList;
    }
}
