/*
 * Feeds a RecyclerView one flat list built from three sources: favorite contacts, at most ten
 * frequently used contacts, and all contacts behind a single header row. updateFavoriteAndAllData
 * and updateFrequentlyData each replace their source, and both rebuild itemsAll through
 * prepareItems before notifying, so every position that the binding, sticky header and fast scroll
 * methods receive indexes itemsAll. Sticky headers group items by headerId: 1, 2 and 3 title the
 * sections, 4 marks an empty name, and all contacts get an id from the first letter of the name
 * chosen by the sort order setting. checkSettings compares cached settings with SettingsStorage
 * and either resorts or just redraws.
 */
package id.caller.viewcaller.main.contacts.presentation.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.l4digital.fastscroll.FastScroller;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.local.SettingsStorage;
import id.caller.viewcaller.models.ContactUI;
import id.caller.viewcaller.models.HeaderUI;
import id.caller.viewcaller.models.PeopleUI;
import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.ImagesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter responsible for showing contacts
 */

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>
        implements StickyRecyclerHeadersAdapter<ContactsAdapter.HeaderViewHolder>,
        FastScroller.SectionIndexer {

    /**
     * Fast scroller bubble labels: the star covers the favorites block and the hash covers the
     * frequently used block.
     */
    private static final String STAR = "\u2605";
    private static final String WATCH = "#";
    /**
     * Caps how many frequently used items enter itemsAll; getLastFrequentlyPosition applies the
     * same cap so the two stay in step.
     */
    private static final int FREQUENTLY_QUANTITY = 10;

    // Combined list of favorites, frequently used and all contacts shown by the adapter
    private List<ContactUI> itemsAll = new ArrayList<>();

    /**
     * favorites holds copies made by prepareFavorites, so their headerId 1 survives when
     * reorderContacts rewrites the ids of the shared contact objects.
     */
    private List<PeopleUI> favorites = new ArrayList<>();
    private List<PeopleUI> frequently = new ArrayList<>();
    private List<PeopleUI> contacts = new ArrayList<>();

    private final OnContactClicked listener;
    private final SettingsStorage settings;
    private int sortOrder;
    private int nameFormat;

    public ContactsAdapter(OnContactClicked listener, SettingsStorage settings) {
        this.listener = listener;
        this.settings = settings;
        // Used to check if sort order and name format is changed (from the settings), while
        // user in the Contacts section
        this.sortOrder = settings.getSortOrder();
        this.nameFormat = settings.getNameFormat();
    }

    /**
     * Stores the new values before acting, so a second call with unchanged settings does nothing.
     */
    public void checkSettings() {
        int newSortOrder = settings.getSortOrder();
        int newNameFormat = settings.getNameFormat();
        boolean sortOrderChanged = newSortOrder != sortOrder;
        boolean nameFormatChanged = (newNameFormat != nameFormat);
        sortOrder = newSortOrder;
        nameFormat = newNameFormat;

        // If sort order changed, its necessary to re-sort all other lists
        if (sortOrderChanged) {
            // Header ids and order both depend on the sort order, and itemsAll still holds the old
            // order, so it must be rebuilt after the resort.
            reorderContacts();
            prepareItems();
        }
        // Update list in case, if name settings were changed
        if (nameFormatChanged || sortOrderChanged) {
            // A name format change alone only affects getName at bind time, so a redraw is enough.
            notifyDataSetChanged();
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the in-list header row; every other type gets a contact row.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_contact, parent, false);
            return new PeopleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        if (viewType == 0) {
            bindPeople((PeopleViewHolder) holder, position);
        } else if (viewType == 1) {
            bindHeader((HeaderViewHolder) holder, position);
        }
    }

    private void bindPeople(PeopleViewHolder holder, int position) {
        // The cast holds because only view type 0 reaches this method.
        PeopleUI people = (PeopleUI) itemsAll.get(position);

        ImagesUtils.setPhoto(people.photoUri, people.photoBitmap, holder.placeholder, holder.photo);

        holder.name.setText(getName(people));
        holder.name.requestLayout();

        holder.btnInfo.setOnClickListener(view -> listener.onInfoClicked(people));
        holder.btnInfo.setVisibility(View.VISIBLE);

        // Rows are recycled, so visibility and every listener are set on each bind rather than
        // relying on a previous state.
        holder.btnPlay.setVisibility(View.GONE);

        holder.btnCall.setOnClickListener(view -> listener.onCallClicked(people));

        holder.frame.setOnClickListener(view -> listener.onInfoClicked(people));
        holder.photo.setOnClickListener(view -> listener.onInfoClicked(people));

        // Returning true consumes the long press, so the frame's click listener does not also
        // fire.
        holder.frame.setOnLongClickListener(view -> {
            listener.onMenuClicked(people, holder.name);
            return true;
        });

        // Adds a gap under the last favorite and the last frequently used row. For example, with 3
        // favorites and 5 frequently used items the gaps fall at positions 2 and 7. The size
        // checks are needed because both helpers return 0 for an empty list, and the else branch
        // resets recycled rows.
        if (favorites.size() != 0 && position == getLastFavoritePosition() ||
                frequently.size() != 0 && position == getLastFrequentlyPosition()) {
            ((RecyclerView.LayoutParams) holder.frame.getLayoutParams()).bottomMargin = holder.margin;
        } else {
             ((RecyclerView.LayoutParams) holder.frame.getLayoutParams()).bottomMargin = 0;
        }
    }

    private String getName(PeopleUI people) {
        // Format 0 shows namePrimary; any other value prefers nameAlternative and falls back to
        // namePrimary, and a contact with no name shows its number.
        String name = nameFormat == 0
                ? people.namePrimary
                : people.nameAlternative != null ? people.nameAlternative : people.namePrimary;

        return name == null ? people.number : name;
    }

    /**
     * Default fallback header
     */
    private void bindHeader(HeaderViewHolder holder, int position) {
        // The list's own header row keeps its space but shows nothing; the sticky header for its
        // headerId 3 carries the visible title.
        holder.header.setVisibility(View.INVISIBLE);
        holder.divider.setVisibility(View.GONE);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header, parent, false);
        // Mirror the header for right-to-left locales
        ViewCompat.setLayoutDirection(view,
                DialerUtils.isRtl() ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        ContactUI people = itemsAll.get(position);

        String headerText;
        // Ids 1 to 3 map to the section titles; letter ids and the empty-name id 4 show the
        // headerValue stored by prepareStickyHeaders.
        switch (people.headerId) {
            case 1:
                headerText = holder.favorites;
                break;
            case 2:
                headerText = holder.frequently;
                break;
            case 3:
                headerText = holder.allContacts;
                break;
            default:
                headerText = people.headerValue;
        }

        holder.header.setText(headerText);
        holder.header.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        return this.itemsAll.get(position).getType();
    }

    @Override
    public long getHeaderId(int position) {
        // Neighbouring items with the same id share one sticky header, so contacts sorted by name
        // group under their first letter.
        return this.itemsAll.get(position).headerId;
    }

    @Override
    public String getSectionText(int position) {
        // Favorites fill positions 0 to favorites.size() - 1, and frequently used items follow up
        // to getLastFrequentlyPosition(). For example, 2 favorites and 3 frequently used give the
        // star at positions 0-1, the hash at 2-4, an empty label at 5, and letters from 6 onward.
        return position < favorites.size() ? STAR
                : frequently.size() > 0 && position < getLastFrequentlyPosition() + 1 ? WATCH
                : getItemViewType(position) == 1
                    ? "" : itemsAll.get(position).headerValue;
    }

    public void updateFavoriteAndAllData(List<PeopleUI> newData) {
        // The copy lets the sort reorder contacts without touching the caller's list; favorites is
        // restarted because prepareFavorites only appends.
        this.contacts = new ArrayList<>(newData);
        this.favorites = new ArrayList<>();
        prepareFavorites(newData);
        reorderContacts();
        prepareItems();
        notifyDataSetChanged();
    }

    /**
     * Create copies of People objects and sort them
     */
    private void prepareFavorites(List<PeopleUI> items) {
        for (PeopleUI people : items) {
            if (people.favorite) {
                // New objects rather than shared ones, because reorderContacts overwrites headerId
                // on every contact, and a shared object would leave the favorites section.
                PeopleUI peopleUI = new PeopleUI();
                peopleUI.id = people.id;
                peopleUI.namePrimary = people.namePrimary;
                peopleUI.nameAlternative = people.nameAlternative;
                peopleUI.number = people.number;
                peopleUI.photoUri = people.photoUri;
                peopleUI.lookupUri = people.lookupUri;
                peopleUI.favorite = people.favorite;
                peopleUI.headerId = 1;
                peopleUI.size = people.size;
                favorites.add(peopleUI);
            }
        }
        // Favorites are ordered ascending by size, while frequently used items keep the order they
        // were given in.
        Collections.sort(favorites, (o1, o2) -> o1.size - o2.size);
    }

    /**
     * Reorder All Contacts list by name, compose headers id and value
     */
    private void reorderContacts() {
        // Ids come from the same name that compareNames sorts by, so letter groups line up with
        // the sorted order.
        for (PeopleUI people : contacts) {
            prepareStickyHeaders(people);
        }
        Collections.sort(contacts, this::compareNames);
    }

    private void prepareStickyHeaders(PeopleUI people) {
        if (sortOrder == 0) {
            people.headerId = getHeaderId(people.namePrimary);
            people.headerValue = getHeaderValue(people.namePrimary);
        } else {
            if (people.nameAlternative != null) {
                people.headerId = getHeaderId(people.nameAlternative);
                people.headerValue = getHeaderValue(people.nameAlternative);
            } else {
                people.headerId = getHeaderId(people.namePrimary);
                people.headerValue = getHeaderValue(people.namePrimary);
            }
        }
    }

    private String getHeaderValue(String headerValue) {
        // For example, "maria" gives "M"; a null or empty name gives a single space.
        return headerValue != null && headerValue.length() > 0
                ? String.valueOf(headerValue.charAt(0)).toUpperCase() : " ";
    }

    private int getHeaderId(String headerId) {
        // Code of the uppercased first character shifted by 5 to stay clear of the fixed section ids;
        // names that are missing or empty get 4.
        return headerId != null && headerId.length() > 0
                ? ((int) String.valueOf(headerId.charAt(0)).toUpperCase().charAt(0)) + 5 : 4;

    }

    private int compareNames(PeopleUI o1, PeopleUI o2) {
        String name1;
        String name2;
        if (sortOrder == 0) {
            name1 = o1.namePrimary;
            name2 = o2.namePrimary;
        } else {
            name1 = o1.nameAlternative != null ? o1.nameAlternative : o1.namePrimary;
            name2 = o2.nameAlternative != null ? o2.nameAlternative : o2.namePrimary;
        }
        // Null names sort before all others; other names compare lowercased, so "bob" follows
        // "Alice".
        if (name1 == null && name2 == null) {
            return 0;
        } else if (name1 == null) {
            return -1;
        } else if (name2 == null) {
            return 1;
        }
        return name1.toLowerCase().compareTo(name2.toLowerCase());
    }

    /**
     * Rebuilds the combined list: favorites, up to FREQUENTLY_QUANTITY frequently used items,
     * then the all contacts header and all contacts
     */
    private void prepareItems() {
        // Favorites must come first: getSectionText and the position helpers assume this block
        // order.
        itemsAll = new ArrayList<>();
        itemsAll.addAll(this.favorites);

        int i = 0;
        // For example, 14 given items yield 10 rows.
        while (i < FREQUENTLY_QUANTITY && i < this.frequently.size()) {
            itemsAll.add(this.frequently.get(i));
            ++i;
        }

        // Show the header only if there are items to sort by it and show
        if (this.contacts.size() > 0) {
            HeaderUI headerUI = new HeaderUI();
            // Id 3 gives this row its own sticky header, titled with the all-contacts string.
            headerUI.headerId = 3;
            itemsAll.add(headerUI);
        }
        itemsAll.addAll(contacts);
    }

    public void updateFrequentlyData(List<PeopleUI> items) {
        // Only the frequently used source changes; favorites and contacts keep their current
        // order.
        this.frequently = new ArrayList<>(items);
        prepareItems();
        notifyDataSetChanged();
    }

    private int getLastFavoritePosition() {
        // Returns 0 both for no favorites and for one favorite, so callers check favorites.size()
        // first.
        return this.favorites.size() > 0
                ? this.favorites.size() - 1 : 0;
    }

    private int getLastFrequentlyPosition() {
        // Traced: 3 favorites and 12 frequently used give 2 + 10 - 0 = 12, the last of positions 3
        // to 12. No favorites and 5 frequently used give 0 + 5 - 1 = 4, the last of positions 0 to
        // 4.
        int frequentlyMax = frequently.size() >= FREQUENTLY_QUANTITY
                ? FREQUENTLY_QUANTITY : frequently.size();
        return frequently.size() > 0
                ? ((getLastFavoritePosition() + frequentlyMax)
                - (this.favorites.size() > 0 ? 0 : 1)) : 0;
    }

    @Override
    public int getItemCount() {
        return itemsAll.size();
    }

    /**
     * A common base, so one adapter type parameter covers both row kinds.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {

        public ContactViewHolder(View view) {
            super(view);
        }
    }

    static class PeopleViewHolder extends ContactViewHolder {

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

        @BindDimen(R.dimen.contacts_section_margin)
        int margin;

        @BindDrawable(R.drawable.avatar_old)
        Drawable placeholder;

        @BindDrawable(R.drawable.new_call_received_gray)
        Drawable incoming;

        @BindDrawable(R.drawable.new_call_made)
        Drawable outgoing;

        @BindDrawable(R.drawable.new_call_missed)
        Drawable missed;

        public PeopleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class HeaderViewHolder extends ContactViewHolder {

        @BindView(R.id.header)
        TextView header;

        @BindView(R.id.divider)
        View divider;

        @BindString(R.string.favorites)
        String favorites;

        @BindString(R.string.contacts)
        String allContacts;

        @BindString(R.string.frequently_used)
        String frequently;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host. onInfoClicked serves the info button, the frame and the photo, and
     * onMenuClicked receives the name view as the menu anchor.
     */
    public interface OnContactClicked {
        void onCallClicked(PeopleUI people);
        void onInfoClicked(PeopleUI people);
        void onMenuClicked(PeopleUI people, View anchor);
    }
}
