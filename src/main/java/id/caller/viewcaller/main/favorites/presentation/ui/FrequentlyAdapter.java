/*
 * Shows up to ten call groups as contact rows and sends info, call and long-press menu actions to
 * a RecentAdapter.OnRecentClicked listener. update copies the incoming list, removes the favorite
 * groups found while scanning it, and redraws; getItemCount then caps the rows at
 * FREQUENTLY_QUANTITY.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import id.caller.viewcaller.R;
import id.caller.viewcaller.main.recent.presentation.ui.RecentAdapter;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.util.ImagesUtils;

import java.util.ArrayList;
import java.util.List;

public class FrequentlyAdapter extends RecyclerView.Adapter<FrequentlyAdapter.FrequentlyViewHolder> {

    private final RecentAdapter.OnRecentClicked listener;

    /**
     * Caps the rows shown, and sets the count of non-favorites at which the favorite scan stops.
     */
    private static final int FREQUENTLY_QUANTITY = 10;

    /**
     * A private copy of the last update; it starts empty, so the count is 0 until the first
     * update.
     */
    private List<CallsGroup> groups = new ArrayList<>();

    public FrequentlyAdapter(RecentAdapter.OnRecentClicked listener) {
        this.listener = listener;
    }

    @Override
    public FrequentlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_contact, parent, false);

        FrequentlyViewHolder viewHolder = new FrequentlyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FrequentlyViewHolder holder, int position) {
        // The click lambdas capture this position's record, so each bind replaces the listeners
        // left by the holder's previous use.
        CallsGroup record = groups.get(position);

        ImagesUtils.setPhoto(
                record.photoUri,
                record.photoBitmap,
                holder.placeholder,
                holder.photo
        );

        holder.name.setText(getName(record));
        holder.name.requestLayout();

        holder.btnInfo.setOnClickListener(view -> listener.onInfoClicked(record));
        holder.btnInfo.setVisibility(View.VISIBLE);

        holder.btnPlay.setVisibility(View.GONE);

        holder.photo.setOnClickListener(view -> listener.onInfoClicked(record));

        holder.frame.setOnClickListener(view -> listener.onCallClicked(record));
        // A long press opens the menu anchored on the name view and consumes the event.
        holder.frame.setOnLongClickListener(view -> {
            listener.onMenuClicked(record, holder.name);
            return true;
        });

        holder.btnCall.setOnClickListener(view -> listener.onCallClicked(record));

        if (record.autoIdentified) {
            holder.btnAuto.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's layout space, unlike GONE.
            holder.btnAuto.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 25 remaining groups show 10 rows, and 4 show 4.
        return groups.size() < FREQUENTLY_QUANTITY ? groups.size() : FREQUENTLY_QUANTITY;
    }

    private String getNumber(CallsGroup callsGroup) {
        return callsGroup.number;
    }

    private String getName(CallsGroup callsGroup) {
        // Uses the number when the group has no name.
        return callsGroup.name != null ? callsGroup.name : getNumber(callsGroup);
    }

    static class FrequentlyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame_contact)
        ViewGroup frame;
        @BindView(R.id.contact_title)
        TextView name;
        @BindView(R.id.contact_photo)
        ImageView photo;

        @BindView(R.id.btn_call)
        ImageView btnCall;
        @BindView(R.id.btn_info)
        ImageView btnInfo;
        @BindView(R.id.btn_play)
        ImageView btnPlay;

        @BindView(R.id.auto_badge)
        ImageView btnAuto;

        @BindDrawable(R.drawable.avatar_old)
        Drawable placeholder;

        public FrequentlyViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    public void update(List<CallsGroup> callsGroups) {
        // Copies the list so the removal below leaves the caller's list unchanged.
        this.groups = new ArrayList<>(callsGroups);

        updateAndExcludeCalls();
        notifyDataSetChanged();
    }

    private void updateAndExcludeCalls() {
        if (groups == null || groups.isEmpty()) {
            return;
        }

        List<CallsGroup> groupFavorites = new ArrayList<>();
        CallsGroup group;
        int count = 0;
        int i = 0;
        // Scans until eleven non-favorites are counted or the list ends, collecting the favorites
        // it passes. With favorites at indexes 2 and 15, the scan stops after index 11, so only
        // index 2 is removed.
        while (count <= FREQUENTLY_QUANTITY && i < groups.size()) {
            group = groups.get(i++);
            if (group.favorite) {
                groupFavorites.add(group);
            } else {
                ++count;
            }
        }

        // Removes every element equal to a collected favorite, wherever it sits in the list.
        groups.removeAll(groupFavorites);
    }
}
