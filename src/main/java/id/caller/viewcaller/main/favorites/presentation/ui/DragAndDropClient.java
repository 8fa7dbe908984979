/*
 * Marks a drag-drop listener that can be handed its controller.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

public interface DragAndDropClient extends OnDragDropListener {
    void setDragDropController(DragDropController controller);
}
