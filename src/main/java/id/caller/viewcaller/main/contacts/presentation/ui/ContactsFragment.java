/*
 * Hosts the contacts list screen. ContactsView delivers favorites with all contacts, and
 * separately the frequently used contacts, and both are passed straight to ContactsAdapter.
 * onCreateView injects dependencies, binds views, and wires the adapter with a sticky header
 * decoration and a scroll listener that shows or hides the floating button through the presenter.
 * The fragment is also the adapter's click listener, opening contact details, starting calls or
 * showing a row menu.
 */
package id.caller.viewcaller.main.contacts.presentation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.ContactInfoActivity;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.interactions.PhoneNumberInteraction;
import id.caller.viewcaller.data.local.SettingsStorage;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.main.contacts.presentation.presenter.ContactsPresenter;
import id.caller.viewcaller.main.contacts.presentation.view.ContactsView;
import id.caller.viewcaller.models.PeopleUI;
import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.IntentProvider;
import id.caller.viewcaller.util.RowMenuUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Favorites, frequently used and all contacts list fragment
 */

public class ContactsFragment extends MvpAppCompatFragment
        implements ContactsAdapter.OnContactClicked, ContactsView {

    @InjectPresenter
    ContactsPresenter presenter;

    @Inject
    RowMenuUtils menuUtils;

    @Inject
    AnalyticsCenter analytics;

    @Inject
    SettingsStorage settings;

    @BindView(R.id.contacts_list)
    RecyclerView list;

    private Unbinder unbinder;
    private ContactsAdapter adapter;

    /**
     * Scrolling down (dy above 0) asks to hide the floating button; any other movement, including
     * a dy of 0, asks to show it.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                presenter.toggleFab(false);
            } else {
                presenter.toggleFab(true);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * The arguments bundle stays empty because the fragment takes no parameters.
     */
    public static ContactsFragment newInstance() {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    public ContactsPresenter providePresenter() {
        // The MVP library calls this when it needs a presenter, which is taken from the
        // application's main component.
        return AndroidApplication.mainComponent().getContactsPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_contacts, container, false);
        // Injection must precede building the adapter, because its constructor reads sort order
        // and name format from settings.
        AppComponent.get().inject(this);
        unbinder = ButterKnife.bind(this, view);

        this.adapter = new ContactsAdapter(this, settings);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        StickyRecyclerHeadersDecoration headersDecoration =
                new StickyRecyclerHeadersDecoration(adapter);

        /*To invalidate headers, because when we simply call adapter.notifyDataSetChanged() headers
         are not rearranged properly*/
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });

        list.setAdapter(adapter);
        list.addItemDecoration(headersDecoration);
        list.addOnScrollListener(scrollListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Update list to show the latest items sorting order and name format from settings
        adapter.checkSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener field outlives the view, so it is detached here; unbind then clears list,
        // and the next onCreateView builds a fresh adapter.
        list.removeOnScrollListener(scrollListener);
        unbinder.unbind();
    }

    @Override
    public void onInfoClicked(PeopleUI people) {
        Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
        // Both the contact id and the number are passed, under the keys contact_info and
        // contact_info_alt.
        intent.putExtra("contact_info", people.id);
        intent.putExtra("contact_info_alt", people.number);
        startActivity(intent);
    }

    @Override
    public void onCallClicked(PeopleUI people) {
        // Three fallbacks run in order: dial the stored number, otherwise start
        // PhoneNumberInteraction with the lookup URI, otherwise query a number by contact id; if
        // that query returns null, no call starts.
        if (people.number != null) {
            executeIntent(IntentProvider.getReturnCallIntentProvider(people.number).getIntent(getContext()));
        } else if (people.lookupUri != null) {
            PhoneNumberInteraction.startInteractionForPhoneCall(getActivity(), people.lookupUri, false);
        } else {
            String number = DialerUtils.getPhoneNumber(getContext(), people.id);
            if (number != null) {
                executeIntent(IntentProvider.getReturnCallIntentProvider(number).getIntent(getContext()));
            }
        }
        // The call source is recorded on every tap, even when no intent was started.
        analytics.calledFrom("contacts");
    }

    @Override
    public void onMenuClicked(PeopleUI people, View anchor) {
        menuUtils.showMenu(getContext(), R.menu.row_menu_simple, anchor,
                people.id, people.namePrimary, people.number);
    }

    private void executeIntent(Intent intent) {
        // A null intent from the provider is skipped rather than started.
        if (intent != null) {
            DialerUtils.startActivityWithErrorToast(getContext(), intent);
        }
    }

    @Override
    public void updateFrequentlyList(List<PeopleUI> items) {
        // Each update rebuilds the adapter's whole combined list and notifies it.
        adapter.updateFrequentlyData(items);
    }

    @Override
    public void updateFavoritesAndAllList(List<PeopleUI> items) {
        adapter.updateFavoriteAndAllData(items);
    }
}
