/*
 * Shows a list of apps in a RecyclerView, one row per AppInfo with its name and icon. The adapter
 * reads only its own items list; update swaps in a copy of the caller's list and redraws every
 * row. Each holder gets its views when constructed.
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
import butterknife.BindView;
import butterknife.ButterKnife;

import id.caller.viewcaller.R;
import id.caller.viewcaller.models.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

    private List<AppInfo> items;

    /**
     * The list is kept as given, not copied, and must be non-null because getItemCount reads its
     * size.
     */
    public AppsAdapter(List<AppInfo> items) {
        this.items = items;
    }

    //
    // RecyclerView overrides
    //

    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppInfo info = items.get(position);
        holder.name.setText(info.name);
        // A null icon falls back to the placeholder drawable, so a recycled row never keeps the
        // previous app's icon.
        holder.icon.setImageDrawable(info.icon != null ? info.icon : holder.placeholder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //
    // Implementation
    //

    public void update(List<AppInfo> list) {
        // Because of the copy, later changes to the caller's list reach the adapter only through
        // another update call.
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    //
    // ViewHolders
    //

    static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_title) TextView name;
        @BindView(R.id.app_icon) ImageView icon;
        @BindDrawable(R.drawable.avatar_old) Drawable placeholder;

        public AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
