/*
 * Shows recent call groups in a list with sticky date headers and fast-scroll labels, revealing
 * the groups it holds fifty rows at a time. update replaces the full list; the adapter exposes the
 * first currentSize groups plus a trailing loading row while more rows are held or the source may
 * have more. Binding that loading row sets a flag, and a handler loop polling every 500 ms grows
 * the window by one page and, once every held row is visible, asks the pagination listener for
 * more data. The loop runs while the list is attached to a window.
 */
package id.caller.viewcaller.main.recent.presentation.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.CallLog;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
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

import id.caller.viewcaller.R;
import id.caller.viewcaller.main.repository.paginator.PaginationListener;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.ImagesUtils;
import id.caller.viewcaller.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder>
        implements StickyRecyclerHeadersAdapter<RecentAdapter.HeaderViewHolder>, FastScroller.SectionIndexer {

    /**
     * Uses the constructing thread's looper, so the polling runnable runs on that thread alongside
     * binding.
     */
    private final Handler handler = new Handler();

    private final OnRecentClicked listener;
    private final PaginationListener paginationListener;
    /**
     * Every group from the last update; only the first currentSize of them are shown.
     */
    private List<CallsGroup> groups = new ArrayList<>();
    /**
     * Number of 50-row chunks to show; reset to 1 only by an update marked as reloaded.
     */
    private int page = 1;
    private int currentSize = 0;

    private boolean hasMorePages = false;
    /**
     * Set when the loading row is bound and consumed by the polling loop.
     */
    private boolean addPage = false;
    private volatile boolean block = false;
    /**
     * True when the last update was not the final page, so the source may still supply rows.
     */
    private boolean maybeMore = false;

    private static final int ITEM_TYPE = 0;
    private static final int LOADING_TYPE = 1;

    public RecentAdapter(OnRecentClicked listener,
                         PaginationListener paginationListener) {
        this.listener = listener;
        this.paginationListener = paginationListener;

        startPageChecker();
    }

    private void startPageChecker() {
        newHandlerCicle(new Runnable() {
            @Override
            public void run() {
                // Grows the window only after the loading row has been bound, and skips a tick
                // while a previous growth is still running.
                if (addPage && !block) {
                    addPage =false;
                    block = true; //a little bit of mutex
                    page++;
                    int prevSize = currentSize;
                    checkSizeAndNewPage();
                    // Refreshes only when the window grew; e.g. with 120 groups, page 3 gives 120
                    // rows and page 4 still 120, so nothing is redrawn.
                    if (currentSize - prevSize > 0) {
                        notifyDataSetChanged();
                    }

                    // Asks for more data only when every held row is visible and the source has
                    // not reported its last page.
                    if (!hasMorePages && maybeMore) {
                        paginationListener.loadMore();
                    }

                    block = false;
                }

                // Reposts itself so the check repeats every 500 ms until callbacks are removed.
                newHandlerCicle(this); //new Delay
            }
        });
    }

    private void checkSizeAndNewPage() {
        checkSize();
        hasMorePages = currentSize < groups.size();
    }

    private void checkSize() {
        // Window size is page times 50, capped at the number of held groups; e.g. page 2 with 70
        // groups gives 70, with 130 gives 100.
        currentSize = page * 50;
        if (currentSize > groups.size()) {
            currentSize = groups.size();
        }
    }

    private void newHandlerCicle(Runnable r) {
        handler.postDelayed(r, 500);
    }

    private View.OnAttachStateChangeListener windowListener;

    private void restartPageChecker() {
        // Removing pending callbacks first keeps a single polling loop; without it each restart
        // would add another loop growing the page.
        handler.removeCallbacksAndMessages(null);
        startPageChecker();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stops polling while the list is off the window and restarts it on reattach.
        windowListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                restartPageChecker();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacksAndMessages(null);
            }
        };
        recyclerView.addOnAttachStateChangeListener(windowListener);
        restartPageChecker();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the window listener and the pending loop so neither outlives the adapter's
        // attachment.
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_contact, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        // Rows below currentSize show a group; the row at currentSize is the loading row.
        if (getItemViewType(position) == ITEM_TYPE) {
            CallsGroup call = groups.get(position);
            ItemViewHolder  itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.name.setText(getName(call));
            itemViewHolder.name.requestLayout();
            ImagesUtils.setPhoto(call.photoUri, call.photoBitmap, itemViewHolder.placeholder, itemViewHolder.photo);
            itemViewHolder.date.setText(call.time);
            itemViewHolder.status.setImageDrawable(getType(itemViewHolder, call));
            itemViewHolder.status.setVisibility(View.VISIBLE);
            itemViewHolder.date.setVisibility(View.VISIBLE);
            // Tapping the photo opens info, tapping the row or call button places a call, and a
            // long press opens the menu anchored on the name.
            itemViewHolder.photo.setOnClickListener(v -> listener.onInfoClicked(call));
            itemViewHolder.btnInfo.setVisibility(View.GONE);
            itemViewHolder.btnCall.setOnClickListener(v -> listener.onCallClicked(call));
            itemViewHolder.frame.setOnClickListener(v -> listener.onCallClicked(call));
            itemViewHolder.frame.setOnLongClickListener(v -> {
                listener.onMenuClicked(call, itemViewHolder.name);
                return true;
            });
            // INVISIBLE keeps the badge's space, so rows lay out the same with or without it.
            if (call.autoIdentified) {
                itemViewHolder.btnAuto.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.btnAuto.setVisibility(View.INVISIBLE);
            }

            // A single recording shows its duration, looked up by the group's first timestamp;
            // several recordings hide the duration but keep the play button.
            if (call.recordings.size() > 0) {
                if (call.recordings.size() == 1) {
                    itemViewHolder.duration.setText(
                            TimeUtils.getRecordDuration(call.recordings
                                    .get(call.millisDate.get(0))
                                    .getDuration()));
                    itemViewHolder.duration.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.duration.setVisibility(View.GONE);
                }

                itemViewHolder.btnPlay.setOnClickListener(v -> listener.onInfoClicked(call));
                itemViewHolder.btnPlay.setVisibility(View.VISIBLE);
                // The player title is the contact name when known, otherwise the number.
                itemViewHolder.btnPlay.setOnClickListener(v -> listener.onPlayClicked(call.name != null ? call.name : getNumber(call), call));
            } else {
                itemViewHolder.duration.setVisibility(View.GONE);
                itemViewHolder.btnPlay.setVisibility(View.GONE);
            }
        } else {
            // The loading row has no group; binding it only flags that the end was reached, and
            // the polling loop does the rest.
            addPage = true;
        }
    }

    private Drawable getType(ItemViewHolder holder, CallsGroup call) {
        // The icon follows the first entry of types; any type other than incoming or outgoing
        // shows the missed icon.
        switch (call.types.get(0)) {
            case CallLog.Calls.INCOMING_TYPE:
                return holder.incoming;
            case CallLog.Calls.OUTGOING_TYPE:
                return holder.outgoing;
            default:
                return holder.missed;
        }
    }

    private String getNumber(CallsGroup call) {
        return call.number;
    }

    private String getName(CallsGroup call) {
        String name = call.name != null ? call.name : getNumber(call);
        // Groups with more than one call get a count suffix, e.g. a number with size 3 reads
        // "5551234 (3)".
        if (call.size > 1) {
            name += " (" + call.size + ")";
        }
        return name;
    }

    public void update(List<CallsGroup> newGroups, boolean reloaded, boolean lastPage) {
        // Without reloaded the page count is kept, so a longer list still shows as many chunks as
        // before.
        groups =  new ArrayList<>(newGroups);
        maybeMore = !lastPage;
        if (reloaded) {
            page = 1;
        }
        checkSizeAndNewPage();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public String getSectionText(int position) {
        // The loading row and position -1 have no group to label, so they get empty section text.
        if (getItemViewType(position) == LOADING_TYPE || position == -1) {
            return "";
        }
        return groups.get(position).date;
    }

    @Override
    public long getHeaderId(int position) {
        // The loading row can sit at groups.size(), so it returns -1 instead of indexing past the
        // list.
        if (getItemViewType(position) == LOADING_TYPE) {
            return -1;
        }
        return groups.get(position).dateId;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header, parent, false);
        ViewCompat.setLayoutDirection(view, DialerUtils.isRtl() ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        holder.date.setText(groups.get(position).date);
    }

    @Override
    public int getItemCount() {
        // Adds the loading row unless every held group is visible and the source is on its last
        // page; e.g. 50 of 120 shown gives 51, 120 of 120 with maybeMore false gives 120.
        return currentSize + ((currentSize >= groups.size() && !maybeMore) ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == currentSize ? LOADING_TYPE : ITEM_TYPE;
    }

    public interface OnRecentClicked {
        void onCallClicked(CallsGroup call);

        void onInfoClicked(CallsGroup call);

        void onPlayClicked(String title, CallsGroup call);

        void onMenuClicked(CallsGroup call, View anchor);
    }

    /**
     * Binds annotated fields in its constructor, so each subclass has its views filled before its
     * own constructor body runs.
     */
    static class RecentViewHolder extends RecyclerView.ViewHolder {
        public RecentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder extends RecentViewHolder {
        @BindView(R.id.contact_title)
        TextView name;

        @BindView(R.id.frame_contact)
        ViewGroup frame;

        @BindView(R.id.contact_date)
        TextView date;

        @BindView(R.id.duration)
        TextView duration;

        @BindView(R.id.status_image)
        ImageView status;

        @BindView(R.id.contact_photo)
        ImageView photo;

        @BindView(R.id.btn_play)
        ImageView btnPlay;

        @BindView(R.id.btn_info)
        ImageView btnInfo;

        @BindView(R.id.btn_call)
        ImageView btnCall;

        @BindView(R.id.auto_badge)
        ImageView btnAuto;

        @BindDrawable(R.drawable.avatar_old)
        Drawable placeholder;

        @BindDrawable(R.drawable.new_call_received_gray)
        Drawable incoming;

        @BindDrawable(R.drawable.new_call_made)
        Drawable outgoing;

        @BindDrawable(R.drawable.new_call_missed)
        Drawable missed;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class LoadingViewHolder extends RecentViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        TextView date;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
