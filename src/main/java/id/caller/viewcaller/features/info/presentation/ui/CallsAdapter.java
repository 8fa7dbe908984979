/*
 * Lists calls in a RecyclerView ten at a time, with a view-more row after the last visible call
 * while more remain. currentSize counts the revealed calls and drives getItemCount,
 * getItemViewType and binding. addCurrentSize grows it, and loadMore reports that growth as
 * removing the old button plus an insertion. update replaces the data and falls back to the first
 * page. Calls with a recording pass themselves to OnCallListener when their row or play button is
 * clicked.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import id.caller.viewcaller.R;
import id.caller.viewcaller.models.CallInfo;

import java.util.ArrayList;
import java.util.List;

public class CallsAdapter extends RecyclerView.Adapter<CallsAdapter.CallItemViewHolder> {

    private static final int PAGINATION_STEP = 10;
    private static final int CALL_VIEW_TYPE = 0;
    private static final int LOAD_VIEW_TYPE = 1;

    private final OnCallListener listener;
    private List<CallInfo> items;
    /**
     * Number of calls shown, kept between 0 and items.size(); the view-more row, when present,
     * sits at this position.
     */
    private int currentSize = 0;

    public interface OnCallListener {
        void onCallClicked(CallInfo call);
    }

    /**
     * items must be non-null because addCurrentSize reads its size; up to ten calls are revealed
     * at once.
     */
    public CallsAdapter(List<CallInfo> items, OnCallListener listener) {
        this.items = items;
        this.listener = listener;
        addCurrentSize();
    }

    //
    // RecyclerView overrides
    //

    @Override
    public CallItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // Any type other than the call type gets the divider layout holding the view-more button.
        if (viewType == CALL_VIEW_TYPE) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_info_call, parent, false);
            return new CallInfoViewHolder(view);
        } else {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_divider_call, parent, false);
            return new CallDividerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CallItemViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == CALL_VIEW_TYPE) {
            CallInfo info = items.get(position);
            CallInfoViewHolder callHolder = (CallInfoViewHolder) holder;
            callHolder.date.setText(info.dateTime);
            callHolder.duration.setText(info.duration);
            callHolder.callTypeImage.setImageDrawable(getTypeDrawable(callHolder, info));
            callHolder.callTypeText.setText(getTypeText(callHolder, info));

            // Holders are recycled, so the no-recording branch must hide the button and remove
            // both listeners, or a reused row would keep a previous call's handler.
            if (info.recording != null) {
                callHolder.btnPlay.setVisibility(View.VISIBLE);
                final View.OnClickListener onClick = v -> listener.onCallClicked(info);
                callHolder.btnPlay.setOnClickListener(onClick);
                callHolder.root.setOnClickListener(onClick);
            } else {
                callHolder.btnPlay.setVisibility(View.GONE);
                callHolder.btnPlay.setOnClickListener(null);
                callHolder.root.setOnClickListener(null);
            }
        } else if (type == LOAD_VIEW_TYPE) {
            CallDividerViewHolder dividerHolder = (CallDividerViewHolder) holder;
            // The listener is set on every bind, replacing any earlier one on a recycled divider
            // row.
            dividerHolder.btnMore.setOnClickListener(v -> loadMore());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // If position match currentSize it means we need to show "View more" button
        return position == currentSize ? LOAD_VIEW_TYPE : CALL_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // With 25 calls and currentSize 10 this gives 11 rows, position 10 being the button; once
        // currentSize reaches 25 it gives 25 and the button is gone.
        return currentSize + (currentSize < items.size() ? 1 : 0);
    }

    /*
     * Paginate call list based on PAGINATION_STEP
     */
    private void loadMore() {
        int insertPosition = currentSize;
        // With 25 calls: from 10, ten more are revealed, the button at 10 is removed and 11 rows
        // are inserted there (ten calls plus a new button, since 20 is below 25); from 20, only 5
        // are inserted and no button follows.
        int itemCount = addCurrentSize();

        if (itemCount > 0) {
            notifyItemRemoved(insertPosition);
            notifyItemRangeInserted(insertPosition, itemCount + (currentSize < items.size() ? 1 : 0));
        }
    }

    private int addCurrentSize() {
        int prevSize = currentSize;
        currentSize += PAGINATION_STEP;

        // Clamping keeps currentSize at most items.size(), so the returned count can fall below
        // PAGINATION_STEP or reach zero.
        if (currentSize > items.size()) {
            currentSize = items.size();
        }

        return currentSize - prevSize;
    }

    private Drawable getTypeDrawable(CallInfoViewHolder holder, CallInfo info) {
        // 1 = incoming, 2 = outgoing, anything else is shown as missed
        switch (info.type) {
            case 1:
                return holder.incoming;
            case 2:
                return holder.outgoing;
            default:
                return holder.missed;
        }
    }

    private String getTypeText(CallInfoViewHolder holder, CallInfo info) {
        // Uses the same type mapping as getTypeDrawable, so the label matches the icon.
        switch (info.type) {
            case 1:
                return holder.incomingText;
            case 2:
                return holder.outgoingText;
            default:
                return holder.missedText;
        }
    }

    //
    // Implementation
    //

    public void update(List<CallInfo> list) {
        items = new ArrayList<>(list);

        // This will show upto 10 items on first load
        if (currentSize == 0 && items.size() > 0) {
            // From an empty state this reveals min(10, size) calls; an empty new list leaves
            // currentSize at 0.
            addCurrentSize();
        } else if (currentSize > 0) {
            // Any extra pages are dropped: showing 20 of 25 and updating with 30 calls leaves 10
            // shown plus the button.
            currentSize = items.size() < PAGINATION_STEP ? items.size() : PAGINATION_STEP;
        }

        // A full refresh is needed because both the data and the visible count may have changed.
        notifyDataSetChanged();
    }

    //
    // ViewHolders
    //

    static class CallItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared base so one adapter type covers both call rows and the divider row; it binds
         * nothing itself.
         */
        public CallItemViewHolder(View view) {
            super(view);
        }
    }

    static class CallDividerViewHolder extends CallItemViewHolder {
        @BindView(R.id.btn_view_more) View btnMore;

        public CallDividerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class CallInfoViewHolder extends CallItemViewHolder {
        @BindView(R.id.root) ViewGroup root;
        @BindView(R.id.call_type_image) ImageView callTypeImage;
        @BindView(R.id.call_type_text) TextView callTypeText;
        @BindView(R.id.call_date) TextView date;
        @BindView(R.id.btn_play) ImageView btnPlay;
        @BindView(R.id.call_duration) TextView duration;

        @BindDrawable(R.drawable.new_call_received_gray) Drawable incoming;
        @BindDrawable(R.drawable.new_call_made) Drawable outgoing;
        @BindDrawable(R.drawable.new_call_missed) Drawable missed;
        @BindString(R.string.type_incoming) String incomingText;
        @BindString(R.string.type_outgoing) String outgoingText;
        @BindString(R.string.type_missed) String missedText;

        public CallInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
