/*
 * Feeds a RecyclerView with call recordings, grouping rows under sticky headers and supplying
 * fast-scroll section text. The fragment pushes new lists through update, which animates a single
 * insert or removal when the size changes by exactly one and refreshes everything otherwise. It
 * pushes selection through select, which redraws only the changed row when exactly one changed.
 * Row taps go to the OnCallListener with the row's item, and each bind reads selectedItems to pick
 * the background.
 */
package id.caller.viewcaller.main.recorder.presentation.ui;

import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.l4digital.fastscroll.FastScroller;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import id.caller.viewcaller.R;
import id.caller.viewcaller.main.model.RecordingUI;
import id.caller.viewcaller.util.ImagesUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.RecordingViewHolder>
    implements StickyRecyclerHeadersAdapter<RecordingAdapter.HeaderViewHolder>, FastScroller.SectionIndexer {

    /**
     * Edited in place by the removal path of update, so the list given to the constructor must be
     * mutable; other updates swap in a copy.
     */
    private List<RecordingUI> items;
    /**
     * Matched with contains, so selection depends on RecordingUI equality; select replaces it with
     * a copy each time.
     */
    private List<RecordingUI> selectedItems;

    private final OnCallListener listener;

    public RecordingAdapter(OnCallListener listener, List<RecordingUI> items) {
        this.listener = listener;
        this.items = items;
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public RecordingAdapter.RecordingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording, parent, false);
        return new RecordingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordingViewHolder holder, int position) {
        // All six listeners are set again on every bind, so a recycled holder forwards taps with
        // the item it now shows.
        final RecordingUI item = items.get(position);

        holder.name.setText(getName(item));
        holder.time.setText(item.getTime());
        holder.duration.setText(item.getDuration());

        holder.identified.setVisibility(item.isIdentified() ? View.VISIBLE : View.GONE);

        setType(holder, item.getType());
        ImagesUtils.setPhoto(item.getPhotoUri(), item.getPhotoBitmap(), holder.photoholder, holder.photo);

        holder.btnPlay.setOnClickListener(v -> listener.onPlayClicked(item));

        holder.btnShare.setOnClickListener(v -> listener.onShareClicked(item));

        holder.frame.setOnLongClickListener(v -> listener.onLongClicked(item));
        holder.photo.setOnLongClickListener(v -> listener.onLongClicked(item));

        holder.frame.setOnClickListener(v -> listener.onClicked(item));
        holder.photo.setOnClickListener(v -> listener.onImageClicked(item));

        setBackground(holder, item);
    }

    private String getName(RecordingUI item) {
        // Falls back to the number when the name is null or empty.
        return TextUtils.isEmpty(item.getName()) ? item.getNumber() : item.getName();
    }

    private void setBackground(RecordingViewHolder holder, RecordingUI item) {
        if (selectedItems.contains(item)) {
            holder.frame.setBackground(holder.selectedBackground);
        } else {
            holder.frame.setBackground(holder.defaultBackground);
        }
    }

    private void setType(RecordingViewHolder holder, int type) {
        // Only incoming and outgoing calls set the icon; any other type leaves the image view as
        // it is.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                holder.type.setImageDrawable(holder.incoming);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                holder.type.setImageDrawable(holder.outgoing);
                break;
        }
    }

    /**
     * Example: 5 current items and 4 new ones differ by one, so the removal path runs; going from
     * 3 to 7 differs by 4, so the list is replaced and fully refreshed.
     */
    public void update(List<RecordingUI> newItems) {
        int size = items.size();
        int newSize = newItems.size();
        if (Math.abs(size - newSize) == 1) {
            if (newSize < size) {
                // Takes the first current item missing from the new list, reading its position
                // before the removal so notifyItemRemoved reports where it was. If what remains
                // still differs from newItems, the whole list is replaced. Returning right after
                // the remove stops the loop over the edited list.
                for (RecordingUI item: items) {
                    if (!newItems.contains(item)) {
                        int position = findPosition(item.getId());
                        items.remove(item);
                        if (items.equals(newItems)) {
                            notifyItemRemoved(position);
                        } else {
                            items = new ArrayList<>(newItems);
                            notifyDataSetChanged();
                        }
                        return;
                    }
                }
            } else {
                // The list is replaced before the lookup so findPosition returns the added item's
                // index in the new list.
                for (RecordingUI item: newItems) {
                    if (!items.contains(item)) {
                        items = new ArrayList<>(newItems);
                        notifyItemInserted(findPosition(item.getId()));
                    }
                }
            }
        } else {
            items = new ArrayList<>(newItems);
            notifyDataSetChanged();
        }
    }

    public void select(List<RecordingUI> newItems) {
        // Only items already in the adapter whose selection state flips are collected; entries of
        // newItems that are not in items are ignored.
        boolean single = true;
        List<RecordingUI> adds = new ArrayList<>();
        List<RecordingUI> removes = new ArrayList<>();
        for (RecordingUI item: items) {
            if (selectedItems.contains(item) && !newItems.contains(item)) {
                removes.add(item);
            } else if (!selectedItems.contains(item) && newItems.contains(item)) {
                adds.add(item);
            }
        }
        // Example: selection {A} to {A, B} gives adds [B] and removes [], so one row is redrawn;
        // {A} to {B} gives two changes and a full refresh.
        if (adds.size() + removes.size() != 1) {
            single = false;
        }
        // Stored before notifying so the rows that rebind read the new selection in setBackground.
        selectedItems = new ArrayList<>(newItems);
        if (single) {
            for (RecordingUI item: removes) {
                notifyItemChanged(findPosition(item.getId()));
            }
            for (RecordingUI item: adds) {
                notifyItemChanged(findPosition(item.getId()));
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by id that returns the first match, or -1 when no item has that id.
     */
    private int findPosition(long id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public String getSectionText(int position) {
        String result = "";
        // A negative position or an empty list yields an empty string.
        if (position >= 0 && items.size() != 0) {
            result = items.get(position).getHeaderValue();
        }
        return result;
    }

    @Override
    public long getHeaderId(int position) {
        // Neighbouring rows with equal header ids share one sticky header.
        return items.get(position).getHeaderId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        holder.date.setText(items.get(position).getHeaderValue());
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header) TextView date;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RecordingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frame) ViewGroup frame;
        @BindView(R.id.photo) CircleImageView photo;

        @BindView(R.id.call_type) ImageView type;

        @BindView(R.id.name) TextView name;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.duration) TextView duration;

        @BindView(R.id.auto_badge) ImageView identified;

        @BindView(R.id.btn_play) ImageView btnPlay;
        @BindView(R.id.btn_share) ImageView btnShare;

        @BindDrawable(R.drawable.new_call_received_gray) Drawable incoming;
        @BindDrawable(R.drawable.new_call_made) Drawable outgoing;
        @BindDrawable(R.drawable.avatar_old) Drawable photoholder;

        @BindDrawable(R.drawable.background_call) Drawable defaultBackground;
        @BindDrawable(R.drawable.background_call_selected) Drawable selectedBackground;

        public RecordingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCallListener {
        void onPlayClicked(RecordingUI item);
        void onShareClicked(RecordingUI item);
        /**
         * The return value tells the view whether the long click was consumed.
         */
        boolean onLongClicked(RecordingUI item);
        void onClicked(RecordingUI item);
        void onImageClicked(RecordingUI item);
    }
}
