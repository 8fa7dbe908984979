/*
 * Shows search results as a mixed list of person rows and action rows, with items and query held
 * in the inherited SearchAdapter state. getItemViewType reads each item's own type,
 * onCreateViewHolder picks the layout for that type, and onBindViewHolder dispatches to bindPeople
 * or bindAction, which cast the item to ItemList or ActionList. customUpdate appends the action
 * rows built by getActions after the results whenever the query is not blank. Clicks are forwarded
 * to the OnSearchListener given at construction.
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
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import id.caller.viewcaller.R;
import id.caller.viewcaller.features.search.model.ActionList;
import id.caller.viewcaller.features.search.model.Actions;
import id.caller.viewcaller.features.search.model.CallActionList;
import id.caller.viewcaller.features.search.model.ItemList;
import id.caller.viewcaller.features.search.model.Query;
import id.caller.viewcaller.models.PeopleUI;
import id.caller.viewcaller.util.ImagesUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPeopleAdapter extends SearchAdapter<SearchPeopleAdapter.SearchViewHolder> {

    /**
     * Row click callbacks: info and call carry the person, while actions carry the query text and
     * which action was chosen.
     */
    public interface OnSearchListener {
        void onInfoClicked(PeopleUI people);
        void onCallClicked(PeopleUI people);
        void onActionClicked(String query, Actions action);
    }

    private final OnSearchListener listener;

    public SearchPeopleAdapter(OnSearchListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public SearchPeopleAdapter.SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the person layout and every other type, including 1, gets the action layout,
        // so a new item type needs a branch both here and in onBindViewHolder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            return new PeopleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_action, parent, false);
            return new ActionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // Types other than 0 and 1 leave the holder unbound.
        if (getItemViewType(position) == 1) {
            bindAction((ActionViewHolder) holder, position);
        } else if (getItemViewType(position) == 0) {
            bindPeople((PeopleViewHolder) holder, position);
        }
    }

    private void bindPeople(PeopleViewHolder holder, int position) {
        final ItemList item = (ItemList) items.get(position);
        final PeopleUI people = (PeopleUI) item.searchable;
        final Query query = item.query;

        ImagesUtils.setPhoto(people.photoUri, people.photoBitmap, holder.photoholder, holder.photo);

        // The query type decides which field is highlighted: 2 marks matches in the number, 1
        // marks them in the primary name, and the other field is set as plain text.
        if (query.getType() == 2) {
            setHighlightedText(holder.highlightColor, holder.number, people.number, query);
            holder.name.setText(people.namePrimary);
        } else if (query.getType() == 1) {
            setHighlightedText(holder.highlightColor, holder.name, people.namePrimary, query);
            holder.number.setText(people.number);
        }

        holder.identified.setVisibility(people.identified ? View.VISIBLE : View.GONE);

        // One listener instance serves both the whole row and the info button, so both lead to the
        // same info callback.
        View.OnClickListener onInfo = v -> listener.onInfoClicked(people);
        holder.root.setOnClickListener(onInfo);
        holder.btnInfo.setOnClickListener(onInfo);
        holder.btnCall.setOnClickListener(v -> listener.onCallClicked(people));
    }

    private void bindAction(ActionViewHolder holder, int position) {
        final ActionList item = (ActionList) items.get(position);
        // The lambda reads the adapter's query field when the row is clicked, not when it is
        // bound, so the callback gets the query current at click time.
        holder.root.setOnClickListener(v -> listener.onActionClicked(query, item.action));
        switch (item.action) {
            case UPDATE_CONTACT:
                holder.photo.setVisibility(View.VISIBLE);
                holder.photo.setImageDrawable(holder.addContact);
                holder.name.setText(holder.addText);
                holder.loading.setVisibility(View.GONE);
                break;
            case SEND_SMS:
                holder.photo.setVisibility(View.VISIBLE);
                holder.photo.setImageDrawable(holder.sms);
                holder.name.setText(holder.smsText);
                holder.loading.setVisibility(View.GONE);
                break;
            case CALL:
                final CallActionList cil = (CallActionList) item;
                holder.photo.setVisibility(View.VISIBLE);
                holder.photo.setImageDrawable(holder.call);
                // callText is used as a format pattern, with the call action's data as its
                // argument.
                holder.name.setText(String.format(holder.callText, cil.data));
                holder.loading.setVisibility(View.GONE);
                break;
            case SEARCH_IN_CALLER_ID:
                // INVISIBLE rather than GONE keeps the photo's space in the layout while the
                // loading view is shown.
                holder.photo.setVisibility(View.INVISIBLE);
                holder.name.setText(holder.searching);
                holder.loading.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void customUpdate() {
        // Whitespace-only queries add no actions; for example "  " trims to length 0.
        if (query.trim().length() > 0) {
            items.addAll(getActions());
        }
    }

    public List<ActionList> getActions() {
        List<ActionList> actions = new ArrayList<>();
        // The caller-ID search row is dropped only once a response exists for this exact,
        // untrimmed query; for example, query "123 " with response.query "123" still offers the
        // search.
        boolean searchingCallerId = response != null && response.query.equals(query);
        if (!searchingCallerId) {
            actions.add(new ActionList(Actions.SEARCH_IN_CALLER_ID));
        }
        // Order is fixed: the optional search, then call with the trimmed query, then SMS, then
        // update contact. With no response, " 555 " yields four actions, and the call carries
        // "555".
        actions.add(new CallActionList(query.trim()));
        actions.add(new ActionList(Actions.SEND_SMS));
        actions.add(new ActionList(Actions.UPDATE_CONTACT));
        return actions;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, which keeps the layout choice in onCreateViewHolder
        // consistent with the casts in bindPeople and bindAction.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root) ViewGroup root;
        @BindView(R.id.name) TextView name;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ActionViewHolder extends SearchViewHolder {
        @BindView(R.id.photo) ImageView photo;
        @BindView(R.id.loading) View loading;

        @BindDrawable(R.drawable.new_call_recent) Drawable call;
        @BindDrawable(R.drawable.ic_chat) Drawable sms;
        @BindDrawable(R.drawable.ic_add) Drawable addContact;

        @BindString(R.string.send_sms_message) String smsText;
        @BindString(R.string.call) String callText;
        @BindString(R.string.add_to_contacts) String addText;
        @BindString(R.string.searching) String searching;

        public ActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PeopleViewHolder extends SearchViewHolder {
        @BindView(R.id.photo) CircleImageView photo;
        @BindView(R.id.number) TextView number;
        @BindView(R.id.btn_info) View btnInfo;
        @BindView(R.id.btn_call) View btnCall;
        @BindView(R.id.auto_badge) ImageView identified;
        @BindDrawable(R.drawable.avatar_old) Drawable photoholder;
        @BindColor(R.color.colorPrimary) int highlightColor;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
