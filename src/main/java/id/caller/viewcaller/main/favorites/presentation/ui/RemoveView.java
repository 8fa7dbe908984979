package id.caller.viewcaller.main.favorites.presentation.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.widget.FrameLayout;

/**
 * The area a dragged favourite is dropped on to take it out of the favourites.
 */
public class RemoveView extends FrameLayout {

    private DragDropController dragDropController;

    public RemoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragDropController(DragDropController controller) {
        dragDropController = controller;
    }

    /**
     * The drag keeps moving the tile's picture over this view; a drop here finishes the drag as
     * dropped on remove.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        if (dragDropController == null) {
            return false;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_LOCATION:
                dragDropController.handleDragHovered(this, (int) event.getX(), (int) event.getY());
                break;
            case DragEvent.ACTION_DROP:
                dragDropController.handleDragFinished((int) event.getX(), (int) event.getY(), true);
                break;
        }
        return true;
    }
}
