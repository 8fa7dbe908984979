/*
 * Lists call recordings that match a search, using one row layout for every item, with items held
 * by the inherited SearchAdapter. Each bind casts the item to ItemList, takes its RecordingUI,
 * fills the texts, call-type icon and photo, and highlights the name when the item's query type is
 * 1. Play, share, row and photo taps, and long presses on the row or photo, are all forwarded to
 * the OnRecordingListener given at construction.
 */
package id.caller.viewcaller.features.search.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import id.caller.viewcaller.R;
import id.caller.viewcaller.features.search.model.ItemList;
import id.caller.viewcaller.features.search.model.Query;
import id.caller.viewcaller.main.model.RecordingUI;
import id.caller.viewcaller.util.ImagesUtils;

public class SearchRecordingAdapter extends SearchAdapter<SearchRecordingAdapter.SearchRecordingViewHolder> {

    public interface OnRecordingListener {
        void onPlayClicked(RecordingUI recording);
        void onShareClicked(RecordingUI recording);
        /**
         * Returns whether the long press was consumed; the adapter hands this value straight back
         * to the view.
         */
        boolean onLongClicked(RecordingUI recording);
        void onClicked(RecordingUI recording);
        void onImageClicked(RecordingUI recording);
    }

    private final OnRecordingListener listener;

    public SearchRecordingAdapter(OnRecordingListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public SearchRecordingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording, parent, false);
        return new SearchRecordingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchRecordingViewHolder holder, int position) {
        final ItemList item = (ItemList) items.get(position);
        final RecordingUI recording = (RecordingUI) item.searchable;
        final Query query = item.query;

        // The name is first set as plain text; for a type-1 query, setHighlightedText is then
        // given the same name to mark the match.
        holder.name.setText(recording.getName());
        holder.time.setText(recording.getTime());
        holder.duration.setText(recording.getDuration());

        setType(holder, recording.getType());
        ImagesUtils.setPhoto(recording.getPhotoUri(), recording.getPhotoBitmap(), holder.photoholder, holder.photo);

        if (query.getType() == 1) {
            setHighlightedText(holder.highlightColor, holder.name, recording.getName(), query);
        }

        holder.btnPlay.setOnClickListener(v -> listener.onPlayClicked(recording));
        holder.btnShare.setOnClickListener(v -> listener.onShareClicked(recording));
        // The frame and photo share the long-press callback, but a short tap on the photo goes to
        // onImageClicked instead of onClicked.
        holder.frame.setOnLongClickListener(v -> listener.onLongClicked(recording));
        holder.photo.setOnLongClickListener(v -> listener.onLongClicked(recording));
        holder.frame.setOnClickListener(v -> listener.onClicked(recording));
        holder.photo.setOnClickListener(v -> listener.onImageClicked(recording));
    }

    private void setType(SearchRecordingViewHolder holder, int type) {
        // Type 1 shows the incoming icon and 2 the outgoing one; other values set no icon.
        switch (type) {
            case 1:
                holder.type.setImageDrawable(holder.incoming);
                break;
            case 2:
                holder.type.setImageDrawable(holder.outgoing);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Being static, the holder has no reference to an adapter instance; all click handling comes
     * from the lambdas set in onBindViewHolder.
     */
    static class SearchRecordingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame) ViewGroup frame;
        @BindView(R.id.photo) CircleImageView photo;
        @BindView(R.id.call_type) ImageView type;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.duration) TextView duration;
        @BindView(R.id.btn_play) ImageView btnPlay;
        @BindView(R.id.btn_share) ImageView btnShare;

        @BindDrawable(R.drawable.new_call_received_gray) Drawable incoming;
        @BindDrawable(R.drawable.new_call_made) Drawable outgoing;
        @BindDrawable(R.drawable.avatar_old) Drawable photoholder;
        @BindDrawable(R.drawable.background_call) Drawable defaultBackground;
        @BindColor(R.color.colorPrimary) int highlightColor;

        public SearchRecordingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
