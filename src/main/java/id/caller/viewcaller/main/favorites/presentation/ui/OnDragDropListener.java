package id.caller.viewcaller.main.favorites.presentation.ui;

/**
 * A listener to be notified when drag and drop events occur.
 */
public interface OnDragDropListener {
    /**
     * Called when a drag operation has started.
     */
    void onDragStarted(int dragView, int dragIndex, PhoneFavoriteSquareTileView favoriteTileView);

    /**
     * Called when a drag moves over a droppable area.
     */
    void onDragHovered(int dragView, int hoverIndex, PhoneFavoriteSquareTileView favoriteTileView);


    /**
     * Called when the item being dragged has been dropped onto the "remove" item.
     */
    void onDroppedOnRemove();

    /**
     * Called when a drag has ended.
     */
    void onDragFinished(int dragIndex, int hoverIndex);
}
