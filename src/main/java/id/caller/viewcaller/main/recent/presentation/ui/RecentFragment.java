/*
 * Shows the recent-calls list. onCreateView inflates the layout, binds the views and injects the
 * analytics and menu helpers, then wires a RecyclerView to a RecentAdapter with sticky headers.
 * The presenter pushes pages of CallsGroup through updateRecentList. The adapter calls back into
 * the fragment for row taps (info, play, menu, call) and, through loadMore, to ask for the next
 * page. Scrolling hides or shows the floating action button through the presenter. list and
 * loading exist only between onCreateView and onDestroyView, so every method that touches them
 * depends on that window.
 */
package id.caller.viewcaller.main.recent.presentation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.features.player.RecordDialogFragment;
import id.caller.viewcaller.main.recent.presentation.presenter.RecentPresenter;
import id.caller.viewcaller.main.recent.presentation.view.RecentView;
import id.caller.viewcaller.main.repository.paginator.PaginationListener;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.IntentProvider;
import id.caller.viewcaller.util.RowMenuUtils;

import java.util.List;

import javax.inject.Inject;

public class RecentFragment extends MvpAppCompatFragment implements RecentAdapter.OnRecentClicked, RecentView,
        PaginationListener, RecordDialogFragment.RecordDialogListener {

    /**
     * Bundle keys under which newInstance stores the filter type and whether the host is the call
     * log screen.
     */
    private static final String FILTER_KEY = "filter";
    private static final String CALL_LOG_ACTIVITY_KEY = "call_log_activity";

    @BindView(R.id.recycler_view)
    RecyclerView list;
    @BindView(R.id.loading)
    ProgressBar loading;

    @Inject
    AnalyticsCenter analytics;
    @Inject
    RowMenuUtils menuUtils;

    private RecentAdapter adapter;
    private Unbinder unbinder;

    @InjectPresenter
    RecentPresenter presenter;

    /**
     * Moxy reaches this through the presenters binder when it needs a presenter; the instance
     * comes from the application's main component rather than being constructed here.
     */
    @ProvidePresenter
    public RecentPresenter providePresenter() {
        return AndroidApplication.mainComponent().getRecentPresenter();
    }

    /**
     * The values go into the arguments bundle rather than fields, so they survive when the system
     * recreates the fragment.
     */
    public static RecentFragment newInstance(int filterType, boolean isCallLogActivity) {
        RecentFragment f = new RecentFragment();
        Bundle args = new Bundle();
        args.putInt(FILTER_KEY, filterType);
        args.putBoolean(CALL_LOG_ACTIVITY_KEY, isCallLogActivity);

        f.setArguments(args);
        return f;
    }

    /**
     * Kept in a field so that onDestroyView removes the same listener instance that onCreateView
     * added.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // A positive dy means the user is scrolling toward later rows, so the button hides;
            // zero or negative shows it. For example, dy = 12 hides it, while dy = 0 or -5 shows
            // it.
            if (dy > 0) {
                presenter.toggleFab(false);
            } else {
                presenter.toggleFab(true);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fmt_recents, container, false);
        // Binding must come first, because the very next line and the rest of the setup use
        // loading and list.
        unbinder = ButterKnife.bind(this, v);
        // The spinner stays visible until the first updateRecentList call hides it.
        loading.setVisibility(View.VISIBLE);

        // Fills analytics and menuUtils, which the click callbacks below rely on.
        AppComponent.get().inject(this);
        list.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        list.setLayoutManager(llm);

        // The fragment is passed for both constructor arguments; it implements both
        // OnRecentClicked and PaginationListener.
        adapter = new RecentAdapter(this, this);
        list.setAdapter(adapter);
        // The decoration reads its header data from the same adapter, so the adapter has to exist
        // before this line.
        StickyRecyclerHeadersDecoration hd = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(hd);
        list.addOnScrollListener(scrollListener);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind, because unbind sets list to null.
        list.removeOnScrollListener(scrollListener);
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void updateRecentList(List<CallsGroup> calls, boolean reloaded, boolean lastPage) {
        // With an empty page, the spinner still hides and the list turns INVISIBLE, which keeps
        // its layout space. The adapter is still updated, so it can drop its old rows.
        boolean hasItems = calls.size() > 0;
        loading.setVisibility(View.GONE);
        list.setVisibility(hasItems ? View.VISIBLE : View.INVISIBLE);

        // reloaded and lastPage pass through unchanged; the adapter decides whether to replace or
        // append and whether to stop paging.
        adapter.update(calls, reloaded, lastPage);
    }

    public RecentAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onInfoClicked(CallsGroup callsGroup) {
        Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
        intent.putExtra("contact_info", callsGroup.id);
        intent.putExtra("contact_info_name", callsGroup.name);
        intent.putExtra("contact_info_alt", callsGroup.number);
        startActivity(intent);
    }

    @Override
    public void onPlayClicked(String query, CallsGroup callsGroup) {
        // With two or more recordings, a dialog lets the user choose, and the choice comes back
        // through recordChosen. Otherwise the recording is looked up under the first entry of
        // millisDate, which therefore needs at least one entry that maps to a recording.
        if (callsGroup.recordings.size() > 1) {
            RecordDialogFragment.newInstance()
                    .show(query, callsGroup, this, "dialog", this);
        } else {
            presenter.onPlayClicked(query, callsGroup.recordings.get(callsGroup.millisDate.get(0)), getActivity());
        }
    }

    @Override
    public void recordChosen(String query, CallDb callDb) {
        presenter.onPlayClicked(query, callDb, getActivity());
    }

    @Override
    public void onMenuClicked(CallsGroup callsGroup, View v) {
        // The menu gets the spam and blocked flags along with the ids, so it can reflect the row's
        // current state.
        menuUtils.showMenu(getContext(), R.menu.row_menu_spam_block, v, callsGroup.id, callsGroup.name, callsGroup.number, callsGroup.spam, callsGroup.blocked);
    }

    @Override
    public void onCallClicked(CallsGroup callsGroup) {
        // The provider may return null, which executeIntent skips. The analytics event below is
        // logged either way.
        Intent intent = IntentProvider.getReturnCallIntentProvider(callsGroup.number).getIntent(getContext());
        executeIntent(intent);
        analytics.calledFrom("recents");
    }

    private void executeIntent(Intent intent) {
        if (intent != null) {
            DialerUtils.startActivityWithErrorToast(getContext(), intent);
        }
    }

    @Override
    public void loadMore() {
        // The adapter asks for the next page here; the presenter answers later through
        // updateRecentList.
        presenter.loadMore();
    }
}
