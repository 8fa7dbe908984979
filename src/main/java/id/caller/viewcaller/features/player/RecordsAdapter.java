/*
 * Adapter for the recordings list in the record dialog. Each row shows a call's date, duration,
 * type icon and type label. Taps on the row or on its play button go to one RecordClickListener
 * with that row's CallDb. Rows are always CallInfoViewHolder instances, created in
 * onCreateViewHolder and cast back in onBindViewHolder. The list comes from the constructor or
 * from update(), which copies it and redraws every row.
 */
package id.caller.viewcaller.features.player;

import android.graphics.drawable.Drawable;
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
import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.CallItemViewHolder> {
    private final RecordClickListener listener;
    /**
     * Not final because update() swaps in a new copy; the constructor keeps the caller's list as
     * passed.
     */
    private List<CallDb> items;

    public RecordsAdapter(List<CallDb> objects, RecordClickListener listener) {
        this.items = objects;
        this.listener = listener;
    }

    @Override
    public CallItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_call, parent, false));
    }

    @Override
    public void onBindViewHolder(CallItemViewHolder holder, int position) {
        CallDb callDb = items.get(position);
        // The cast holds because onCreateViewHolder creates only CallInfoViewHolder.
        CallInfoViewHolder vh = (CallInfoViewHolder) holder;
        vh.date.setText(TimeUtils.getDateTime(callDb.getDate(), vh.date.getContext()));
        vh.duration.setText(TimeUtils.getDuration(callDb.getDuration()));

        vh.callTypeImage.setImageDrawable(getTypeDrawable(vh, callDb));
        vh.callTypeText.setText(getTypeText(vh, callDb));

        // One listener per bind captures this row's callDb and is shared by the row and the play
        // button, so a recycled holder always reports its current item.
        View.OnClickListener cl = v -> {
            if (listener != null)
                listener.onRecordClicked(callDb);
        };

        vh.root.setOnClickListener(cl);
        vh.btnPlay.setOnClickListener(cl);
        // Set on every bind, so the button is shown whatever its state in the inflated layout.
        vh.btnPlay.setVisibility(View.VISIBLE);
    }

    private Drawable getTypeDrawable(CallInfoViewHolder vh, CallDb callDb) {
        Drawable res;
        // 1 = incoming, 2 = outgoing, anything else is shown as missed
        switch (callDb.getType()) {
            case 1:
                res = vh.incoming;
                break;
            case 2:
                res = vh.outgoing;
                break;
            default:
                res = vh.missed;
                break;
        }
        return res;
    }

    /**
     * Uses the same type mapping as getTypeDrawable, so the icon and the label agree; for example,
     * type 3 gets the missed icon and missedText.
     */
    private String getTypeText(CallInfoViewHolder vh, CallDb callDb) {
        String res;
        switch (callDb.getType()) {
            case 1:
                res = vh.incomingText;
                break;
            case 2:
                res = vh.outgoingText;
                break;
            default:
                res = vh.missedText;
                break;
        }
        return res;
    }

    public void update(List<CallDb> items) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        // notifyDataSetChanged then rebinds all rows without item diffing.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CallInfoViewHolder extends CallItemViewHolder {
        @BindView(R.id.root)
        ViewGroup root;

        @BindView(R.id.call_type_image)
        ImageView callTypeImage;

        @BindView(R.id.call_type_text)
        TextView callTypeText;

        @BindView(R.id.call_date)
        TextView date;

        @BindView(R.id.call_duration)
        TextView duration;

        @BindView(R.id.btn_play)
        ImageView btnPlay;

        @BindDrawable(R.drawable.new_call_received_gray)
        Drawable incoming;

        @BindDrawable(R.drawable.new_call_made)
        Drawable outgoing;

        @BindDrawable(R.drawable.new_call_missed)
        Drawable missed;

        @BindString(R.string.type_incoming)
        String incomingText;

        @BindString(R.string.type_outgoing)
        String outgoingText;

        @BindString(R.string.type_missed)
        String missedText;

        public CallInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Base holder type that fixes the adapter's generic parameter; only its CallInfoViewHolder
     * subclass is ever created.
     */
    static class CallItemViewHolder extends RecyclerView.ViewHolder {

        public CallItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface RecordClickListener {
        void onRecordClicked(CallDb t);
    }
}
