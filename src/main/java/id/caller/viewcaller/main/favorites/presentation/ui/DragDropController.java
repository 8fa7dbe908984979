/*
 * Turns raw drag events from a view into screen-coordinate tile lookups and fans the results out
 * to registered listeners. The DragItemContainer maps a screen point to a tile. Listeners hear
 * start, hover, an optional remove and finish, in the order they were registered.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

import android.view.View;

import com.dialer.contacts.compat.CompatUtils;

import java.util.ArrayList;
import java.util.List;

public class DragDropController {
    private final DragItemContainer mDragItemContainer;
    private final List<OnDragDropListener> mOnDragDropListeners = new ArrayList<>();
    /**
     * Scratch buffer shared by both handlers and overwritten on each getLocationOnScreen call.
     */
    private final int[] mLocationOnScreen = new int[2];

    public DragDropController(DragItemContainer dragItemContainer) {
        mDragItemContainer = dragItemContainer;
    }

    /**
     * Coordinates are shifted to screen space only on N and later: for a view at screen (100,
     * 200), a touch at (10, 20) becomes (110, 220). Returns false without notifying any listener
     * if no tile lies there.
     */
    boolean handleDragStarted(View view, int x, int y) {
        // LocationOnScreen needed for N+.
        if (CompatUtils.isNCompatible()) {
            view.getLocationOnScreen(mLocationOnScreen);
            x += mLocationOnScreen[0];
            y += mLocationOnScreen[1];
        }

        PhoneFavoriteSquareTileView dragView = mDragItemContainer.getViewForLocation(x, y);
        if (dragView == null) {
            return false;
        }

        for (int i = 0; i < mOnDragDropListeners.size(); ++i) {
            mOnDragDropListeners.get(i).onDragStarted(x, y, dragView);
        }
        return true;
    }

    /**
     * Unlike the start handler, this always shifts to screen space, and it passes the tile to
     * listeners even when it is null.
     */
    public void handleDragHovered(View view, int x, int y) {
        view.getLocationOnScreen(mLocationOnScreen);
        int adjustedX = x + mLocationOnScreen[0];
        int adjustedY = y + mLocationOnScreen[1];

        PhoneFavoriteSquareTileView dragView = mDragItemContainer.getViewForLocation(adjustedX, adjustedY);

        for (int i = 0; i < mOnDragDropListeners.size(); ++i) {
            mOnDragDropListeners.get(i)
                    .onDragHovered(adjustedX, adjustedY, dragView);
        }
    }

    public void handleDragFinished(int x, int y, boolean dropSucceeded) {
        // A successful drop first tells every listener about the removal; then all of them hear
        // onDragFinished, with x and y passed through unshifted.
        if (dropSucceeded) {
            for (int i = 0; i < mOnDragDropListeners.size(); ++i) {
                mOnDragDropListeners.get(i).onDroppedOnRemove();
            }
        }
        for (int i = 0; i < mOnDragDropListeners.size(); ++i) {
            mOnDragDropListeners.get(i).onDragFinished(x, y);
        }
    }

    public void addOnDragDropListener(OnDragDropListener onDragDropListener) {
        // Duplicates are ignored, so a listener registered twice is still notified once per event.
        if (!mOnDragDropListeners.contains(onDragDropListener)) {
            mOnDragDropListeners.add(onDragDropListener);
        }
    }

    public void removeOnDragDropListener(OnDragDropListener onDragDropListener) {
        if (mOnDragDropListeners.contains(onDragDropListener)) {
            mOnDragDropListeners.remove(onDragDropListener);
        }
    }

    public interface DragItemContainer {
        /** Finds and returns the tile view at the given screen location. */
        PhoneFavoriteSquareTileView getViewForLocation(int x, int y);
    }
}
