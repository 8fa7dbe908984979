/*
 * An adapter for the favourites grid that also takes the drag and drop callbacks of its tiles.
 * setContactCursor copies and sorts the incoming list, and each drag then moves the dragged
 * contact within that copy. draggedIndex tracks where the dragged contact is, so getView can hide
 * its tile. On finish, the new order is written to the contacts provider as pinned positions. A
 * drop on remove clears the starred flag instead. Both writes run on the io scheduler. Every
 * reorder is wrapped by cacheOffsetsForDatasetChange and onDataSetChangedForAnimation so the
 * listener can animate tiles from their old places.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dialer.contacts.ContactPhotoManager;
import com.dialer.contacts.list.ContactTileView;

import id.caller.viewcaller.models.PeopleUI;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * The favourite tiles, in pinned order. While a tile is dragged its place stays empty and moves
 * to the tile it hovers; the order it is left in is saved as the contacts' pinned positions, and a
 * tile dropped on remove is no longer starred.
 */
public class FavoritesAdapter extends BaseAdapter implements OnDragDropListener {

    private final Context context;
    private final ContactTileView.Listener tileListener;
    private final OnDataSetChangedForAnimationListener animationListener;
    /**
     * Read only when a new tile is made, so tiles built before setPhotoLoader keep a null manager.
     */
    private ContactPhotoManager photoManager;
    /**
     * A private copy, so reordering during a drag never touches the caller's list.
     */
    private List<PeopleUI> contacts = new ArrayList<>();
    /**
     * Position of the dragged contact, -1 when no drag is going on.
     */
    private int draggedIndex = -1;

    public FavoritesAdapter(Context context, ContactTileView.Listener tileListener,
                            OnDataSetChangedForAnimationListener animationListener) {
        this.context = context;
        this.tileListener = tileListener;
        this.animationListener = animationListener;
    }

    public void setPhotoLoader(ContactPhotoManager photoManager) {
        this.photoManager = photoManager;
    }

    /**
     * Ordered by pinned position (carried in size) as the contacts tab orders its favourites.
     */
    public void setContactCursor(List<PeopleUI> list) {
        // Offsets are cached before the data changes so the animation can start each tile from
        // where it was.
        animationListener.cacheOffsetsForDatasetChange();
        contacts = new ArrayList<>(list);
        // Sorts ascending by size, for example sizes 3, 1, 2 become 1, 2, 3; the sort is stable,
        // so equal sizes keep their incoming order.
        Collections.sort(contacts, (o1, o2) -> o1.size - o2.size);
        notifyDataSetChanged();
        animationListener.onDataSetChangedForAnimation();
    }

    public boolean isIndexInBound(int index) {
        return index >= 0 && index < contacts.size();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public PeopleUI getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The contact id serves as the item id.
        return contacts.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneFavoriteSquareTileView tile;
        // Recycled tiles already carry their listener and photo manager and only get new contact
        // data; new tiles are wired first.
        if (convertView instanceof PhoneFavoriteSquareTileView) {
            tile = (PhoneFavoriteSquareTileView) convertView;
        } else {
            tile = new PhoneFavoriteSquareTileView(context);
            tile.setListener(tileListener);
            tile.setPhotoManager(photoManager);
        }
        tile.loadFromContact(contacts.get(position));
        // Visibility is set every time because a recycled tile may have been the hidden one.
        tile.setVisibility(position == draggedIndex ? View.INVISIBLE : View.VISIBLE);
        return tile;
    }

    @Override
    public void onDragStarted(int x, int y, PhoneFavoriteSquareTileView view) {
        // indexOf relies on PeopleUI equality. A contact not in the list yields -1, which leaves
        // no drag running, so the later callbacks return early.
        draggedIndex = contacts.indexOf(view.getContact());
        notifyDataSetChanged();
    }

    @Override
    public void onDragHovered(int x, int y, PhoneFavoriteSquareTileView view) {
        // A null view means the pointer is over no tile.
        int hoverIndex = view == null ? -1 : contacts.indexOf(view.getContact());
        // Nothing moves when no drag is running, when the tile is unknown, or when the pointer is
        // over the dragged slot itself.
        if (draggedIndex < 0 || hoverIndex < 0 || hoverIndex == draggedIndex) {
            return;
        }
        animationListener.cacheOffsetsForDatasetChange();
        // Remove then insert shifts the tiles in between by one. For example, dragging index 1
        // over index 3 in A B C D gives A C D B, and the empty place is now at 3.
        contacts.add(hoverIndex, contacts.remove(draggedIndex));
        // The hidden slot follows the dragged contact.
        draggedIndex = hoverIndex;
        notifyDataSetChanged();
        animationListener.onDataSetChangedForAnimation();
    }

    /**
     * Unstars the contact as the contact screen does (starred 0, pinned -1).
     */
    @Override
    public void onDroppedOnRemove() {
        if (draggedIndex < 0) {
            return;
        }
        // The tile leaves the grid at once, and the provider update follows in the background.
        final PeopleUI removed = contacts.remove(draggedIndex);
        draggedIndex = -1;
        notifyDataSetChanged();

        final ContentValues values = new ContentValues(2);
        values.put(ContactsContract.Contacts.STARRED, 0);
        values.put(ContactsContract.Contacts.PINNED, -1);
        // removed is captured so the write uses its id even though the list has changed since.
        updateContacts(() -> context.getContentResolver().update(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, removed.id), values, null, null));
    }

    /**
     * Saves the order the tiles were left in as pinned positions 1, 2, 3...
     */
    @Override
    public void onDragFinished(int x, int y) {
        // If no drag is running, for example after a drop on remove has already ended it, there is
        // nothing to save.
        if (draggedIndex < 0) {
            return;
        }
        draggedIndex = -1;
        notifyDataSetChanged();

        // A snapshot taken on the main thread, so later drags or setContactCursor calls cannot
        // change the list the io thread writes from.
        final List<PeopleUI> ordered = new ArrayList<>(contacts);
        updateContacts(() -> {
            // One provider update per contact; for example, tiles A, B, C get pinned 1, 2, 3 in
            // that order.
            for (int i = 0; i < ordered.size(); i++) {
                final ContentValues values = new ContentValues(1);
                values.put(ContactsContract.Contacts.PINNED, i + 1);
                context.getContentResolver().update(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                        ordered.get(i).id), values, null, null);
            }
        });
    }

    private void updateContacts(Action update) {
        // The write runs on an io thread and failures are only logged. The subscription is not
        // kept, and the adapter neither hears of errors nor reloads.
        Completable.fromAction(update)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {}, Timber::e);
    }

    /**
     * cacheOffsetsForDatasetChange is called before each reorder and onDataSetChangedForAnimation
     * after it; this adapter passes no ids in place.
     */
    public interface OnDataSetChangedForAnimationListener {
        void onDataSetChangedForAnimation(long... idsInPlace);

        void cacheOffsetsForDatasetChange();
    }
}
