/*
 * A grid of favourite tiles that serves as the item container of its own DragDropController and is
 * registered as that controller's drag listener. System drag events reach onDragEvent, which hands
 * start, move and end to the controller along with this view. The onDragStarted, onDragHovered and
 * onDragFinished callbacks then snapshot the tile into a bitmap, show it on a separate overlay
 * ImageView and move that overlay with the finger. setDragShadowOverlay must be called before any
 * drag starts, because onDragStarted uses the overlay without a null check.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The grid of favourite tiles. It is laid out at its full height (it sits in a scroll view), starts
 * the drags of its tiles and moves the picture of the dragged tile on the drag shadow overlay.
 */
public class PhoneFavoriteListView extends GridView implements DragDropController.DragItemContainer,
        OnDragDropListener {

    /**
     * Built with this view as its container, so the controller can call getViewForLocation.
     */
    private final DragDropController dragDropController = new DragDropController(this);
    /**
     * Scratch array for getLocationOnScreen, shared by the hit test, drag start and shadow move,
     * so its values hold only right after each call.
     */
    private final int[] location = new int[2];
    private ImageView dragShadowOverlay;
    private Bitmap dragShadowBitmap;
    /**
     * Touch point minus the tile's top-left on screen; touching (300, 500) on a tile at (250, 420)
     * gives 50 and 80.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    /**
     * True from onDragStarted until onDragFinished; hover moves and finishes outside that span do
     * nothing.
     */
    private boolean dragging;

    public PhoneFavoriteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragDropController.addOnDragDropListener(this);
    }

    public DragDropController getDragDropController() {
        return dragDropController;
    }

    public void setDragShadowOverlay(ImageView overlay) {
        dragShadowOverlay = overlay;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec; with AT_MOST the grid takes the height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * A drag that ends anywhere but on the remove view finishes here.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // The returned value tells the system whether this view wants the rest of this
                // drag's events.
                return dragDropController.handleDragStarted(this, (int) event.getX(), (int) event.getY());
            case DragEvent.ACTION_DRAG_LOCATION:
                dragDropController.handleDragHovered(this, (int) event.getX(), (int) event.getY());
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // onDragFinished clears dragging, so a drag already finished elsewhere is not
                // finished a second time.
                if (dragging) {
                    dragDropController.handleDragFinished((int) event.getX(), (int) event.getY(), false);
                }
                break;
        }
        return true;
    }

    @Override
    public PhoneFavoriteSquareTileView getViewForLocation(int x, int y) {
        // Hit test in screen coordinates, left and top inclusive, right and bottom exclusive; the
        // first matching tile wins, and null means no tile is under the point.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getLocationOnScreen(location);
            if (child instanceof PhoneFavoriteSquareTileView && x >= location[0] && y >= location[1]
                    && x < location[0] + child.getWidth() && y < location[1] + child.getHeight()) {
                return (PhoneFavoriteSquareTileView) child;
            }
        }
        return null;
    }

    @Override
    public void onDragStarted(int x, int y, PhoneFavoriteSquareTileView tileView) {
        dragging = true;
        // The snapshot is sized from the tile's current width and height; a tile measuring zero in
        // either makes createBitmap throw.
        dragShadowBitmap = Bitmap.createBitmap(tileView.getWidth(), tileView.getHeight(), Bitmap.Config.ARGB_8888);
        tileView.draw(new Canvas(dragShadowBitmap));
        dragShadowOverlay.setImageBitmap(dragShadowBitmap);
        dragShadowOverlay.setVisibility(View.VISIBLE);
        // The offsets are taken before the first move, so the picture starts exactly over the
        // tile.
        tileView.getLocationOnScreen(location);
        dragOffsetX = x - location[0];
        dragOffsetY = y - location[1];
        moveDragShadow(x, y);
    }

    @Override
    public void onDragHovered(int x, int y, PhoneFavoriteSquareTileView tileView) {
        if (dragging) {
            moveDragShadow(x, y);
        }
    }

    @Override
    public void onDroppedOnRemove() {
    }

    @Override
    public void onDragFinished(int x, int y) {
        // Returning early keeps the bitmap from being recycled twice.
        if (!dragging) {
            return;
        }
        dragging = false;
        dragShadowOverlay.setVisibility(View.GONE);
        // The overlay lets go of the bitmap before it is recycled, so it never draws a recycled
        // bitmap.
        dragShadowOverlay.setImageBitmap(null);
        dragShadowBitmap.recycle();
        dragShadowBitmap = null;
    }

    /**
     * Keeps the tile's picture under the finger; x and y are screen coordinates.
     */
    private void moveDragShadow(int x, int y) {
        ((View) dragShadowOverlay.getParent()).getLocationOnScreen(location);
        // Screen position becomes a position in the overlay's parent; finger (300, 500), offsets
        // (50, 80) and parent at (0, 100) give x 250 and y 320.
        dragShadowOverlay.setX(x - dragOffsetX - location[0]);
        dragShadowOverlay.setY(y - dragOffsetY - location[1]);
    }
}
