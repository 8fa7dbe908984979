/*
 * Shows pinned contacts in a drag-and-drop tile list, with up to ten frequently called groups in a
 * RecyclerView below it, both inside one scroll container. onCreateView has to run first because
 * it binds the views, injects dependencies and creates both adapters; the presenter then pushes
 * data through updateFavoritesList and updateFrequentlyList. Tile taps and row buttons end in a
 * phone call, the contact info screen or a row menu. Around a data change,
 * cacheOffsetsForDatasetChange records where each visible tile sits, and
 * onDataSetChangedForAnimation slides the tiles from those places to their new ones and then
 * clears the record.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.crashlytics.android.Crashlytics;
import com.dialer.contacts.ContactPhotoManager;
import com.dialer.contacts.list.ContactTileView;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.ContactInfoActivity;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.interactions.PhoneNumberInteraction;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter;
import id.caller.viewcaller.main.favorites.presentation.view.FavoritesView;
import id.caller.viewcaller.main.recent.presentation.ui.RecentAdapter;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.models.PeopleUI;
import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.IntentProvider;
import id.caller.viewcaller.util.RowMenuUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FavoritesFragment extends MvpAppCompatFragment implements AdapterView.OnItemClickListener, FavoritesView, FavoritesAdapter.OnDataSetChangedForAnimationListener, RecentAdapter.OnRecentClicked {

    /**
     * saveOffsets stores its key argument in mItemIdTopMap under this id, beside the real item
     * ids.
     */
    private static final long KEY_REMOVED_ITEM_HEIGHT = Long.MAX_VALUE;

    /**
     * Assigned by the MVP library with the instance returned by providePresenter.
     */
    @InjectPresenter
    FavoritesPresenter presenter;

    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView, which nulls
     * the bound view fields.
     */
    private Unbinder unbinder;

    @Inject
    RowMenuUtils menuUtils;
    @BindView(R.id.contact_tile_list)
    PhoneFavoriteListView favoritesList;
    @BindView(R.id.frequently_list)
    RecyclerView frequentlyList;
    @BindView(R.id.root)
    NestedScrollView root;

    /**
     * Maps item id to the child's top in pixels; saveOffsets fills it and animateGridView reads it
     * and then clears it.
     */
    private final HashMap<Long, Integer> mItemIdTopMap = new HashMap<>();
    /**
     * Maps item id to the child's left in pixels; it is filled and cleared together with
     * mItemIdTopMap.
     */
    private final HashMap<Long, Integer> mItemIdLeftMap = new HashMap<>();
    /**
     * Length in milliseconds of the whole reorder animation set.
     */
    private static final int mAnimationDuration = 300;

    @BindView(R.id.frequently_title)
    View frequentlyTitle;
    @BindView(R.id.divider)
    View frequentlyDivider;

    /**
     * Records that a call was started from this screen; it is injected in onCreateView.
     */
    @Inject
    AnalyticsCenter analytics;

    private final ContactTileView.Listener mContactTileAdapterListener =
            new ContactTileAdapterListener();

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    public FavoritesPresenter providePresenter() {
        // The presenter comes from the application's main component and not from a constructor.
        return AndroidApplication.mainComponent().getFavoritesPresenter();
    }

    private FavoritesAdapter favoritesAdapter;

    private FrequentlyAdapter frequentlyAdapter;

    /**
     * The order matters here: views must be bound before they are configured, and injection must
     * happen before a click can reach analytics or menuUtils. The adapter becomes a drag-drop
     * listener here, and the parent fragment is added in onStart.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View parent = inflater.inflate(R.layout.fmt_favorites, container, false);
        unbinder = ButterKnife.bind(this, parent);

        AppComponent.get().inject(this);

        favoritesAdapter = new FavoritesAdapter(getContext(), mContactTileAdapterListener, this);
        favoritesAdapter.setPhotoLoader(ContactPhotoManager.getInstance(getContext()));

        favoritesList.setOnItemClickListener(this);
        favoritesList.setVerticalScrollBarEnabled(false);
        favoritesList.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
        favoritesList.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        favoritesList.getDragDropController().addOnDragDropListener(favoritesAdapter);
        // Looks up the drag shadow image in the parent fragment's view, so a parent fragment with
        // a created view is required at this point.
        final ImageView dragShadowOverlay =
                (ImageView) getParentFragment().getView().findViewById(R.id.contact_tile_drag_shadow_overlay);
        favoritesList.setDragShadowOverlay(dragShadowOverlay);

        // If the fade-in animation fails to load, the error is logged and reported, and the list
        // just gets no layout animation.
        try {
            final Animation anim = AnimationUtils.loadAnimation(getActivity(),
                    android.R.anim.fade_in);
            final LayoutAnimationController controller =
                    new LayoutAnimationController(anim);
            // A delay of zero makes every child fade in at once instead of one after another.
            controller.setDelay(0);
            favoritesList.setLayoutAnimation(controller);
        } catch (final Exception e) {
            Timber.e(e);
            Crashlytics.logException(e);
        }

        favoritesList.setAdapter(favoritesAdapter);
        favoritesList.setFastScrollEnabled(false);
        favoritesList.setFastScrollAlwaysVisible(false);
        favoritesList.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);


        frequentlyAdapter = new FrequentlyAdapter(this);
        // The RecyclerView sits inside the NestedScrollView, so its own nested scrolling is turned
        // off and the outer container scrolls both lists.
        frequentlyList.setNestedScrollingEnabled(false);
        frequentlyList.setLayoutManager(new LinearLayoutManager(getContext()));
        frequentlyList.setAdapter(frequentlyAdapter);

        // Starts the screen at the top of the scroll container.
        root.scrollTo(0, 0);

        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any parent fragment must implement DragAndDropClient. It becomes a second drag-drop
        // listener and is handed the controller; if the cast fails, it is rethrown with a clearer
        // message. With no parent fragment this step is skipped.
        final Fragment parent = getParentFragment();
        if (parent != null) {
            // The parent fragment listens to the list's drag and drop events.
            try {
                DragAndDropClient dragAndDropClient = (DragAndDropClient) parent;
                favoritesList.getDragDropController()
                        .addOnDragDropListener(dragAndDropClient);

                dragAndDropClient.setDragDropController(favoritesList.getDragDropController());
            } catch (final ClassCastException e) {
                throw new ClassCastException(parent.toString()
                        + " must implement DragAndDropClient");
            }
        }
    }

    @Override
    public void updateFrequentlyList(List<CallsGroup> callsGroups) {
        // The adapter filters and caps the groups before its count is read. So an empty input, or
        // one made only of favorites, hides the list, its title and its divider together.
        frequentlyAdapter.update(callsGroups);

        final int visibility = frequentlyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE;
        frequentlyList.setVisibility(visibility);
        frequentlyTitle.setVisibility(visibility);
        frequentlyDivider.setVisibility(visibility);
    }

    @Override
    public void updateFavoritesList(List<PeopleUI> peopleUIS) {
        // An empty list hides the tiles, but it is still handed to the adapter.
        final int visibility = peopleUIS.size() > 0 ? View.VISIBLE : View.GONE;
        favoritesList.setVisibility(visibility);

        favoritesAdapter.setContactCursor(peopleUIS);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position,
                            final long id) {
        if (position <= favoritesAdapter.getCount()) {
            Timber.e("onItemClick() event for unexpected position. The position "
                    + position + " is before \"all\" section. Ignored.");
        }
    }

    private class ContactTileAdapterListener implements ContactTileView.Listener {
        @Override
        public void onContactSelected(final Uri contactLookupUri, Rect targetRect) {
            // Tapping a tile starts the call flow for the contact's lookup URI; the target
            // rectangle is not used.
            PhoneNumberInteraction.startInteractionForPhoneCall(
                    getActivity(), contactLookupUri, false);
            analytics.calledFrom("favorites");
        }

        @Override
        public void onCallNumberDirectly(final String phoneNumber) {
            makeCall(phoneNumber);
        }

        @Override
        public int getApproximateTileWidth() {
            // Uses the width of the fragment's whole view as the tile width estimate, so the view
            // must exist when this is called.
            return getView().getWidth();
        }
    }

    /**
     * Takes a snapshot of the top and left of each visible child that maps to an adapter item,
     * keyed by its item id, so the same item can be found after a reorder. Child i sits at adapter
     * position firstVisiblePosition + i; with first visible 3, child 2 is item 5.
     */
    private void saveOffsets(final int key) {
        final int firstVisiblePosition = favoritesList.getFirstVisiblePosition();
        for (int i = 0; i < favoritesList.getChildCount(); ++i) {
            final View child = favoritesList.getChildAt(i);
            final int position = firstVisiblePosition + i;
            if (favoritesAdapter.isIndexInBound(position)) {
                final long itemId = favoritesAdapter.getItemId(position);
                mItemIdTopMap.put(itemId, child.getTop());
                mItemIdLeftMap.put(itemId, child.getLeft());
            }
        }
        // Writing the key under the reserved id leaves the map non-empty even when no child was
        // recorded, so animateGridView still goes ahead.
        mItemIdTopMap.put(KEY_REMOVED_ITEM_HEIGHT, key);
    }

    /**
     * Waits for the next pre-draw, when the list has laid out its new data, then compares each
     * visible child's place with the snapshot and slides it from its old place to its new one.
     * Returns at once if no snapshot exists.
     */
    private void animateGridView(final long... aboveItemIds) {
        if (mItemIdTopMap.isEmpty()) {
            return;
        }

        final ViewTreeObserver observer = favoritesList.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // The listener removes itself first, so it handles a single pre-draw pass.
                favoritesList.getViewTreeObserver().removeOnPreDrawListener(this);
                final int firstVisiblePosition = favoritesList.getFirstVisiblePosition();
                final AnimatorSet animSet = new AnimatorSet();
                final ArrayList<Animator> animators = new ArrayList<Animator>();
                for (int i = 0; i < favoritesList.getChildCount(); ++i) {
                    final View child = favoritesList.getChildAt(i);
                    final int position = firstVisiblePosition + i;
                    if (favoritesAdapter.isIndexInBound(position)) {
                        final long itemId = favoritesAdapter.getItemId(position);

                        // An item named in aboveItemIds fades in instead of sliding, and the loop
                        // stops there, so children after it get no animation.
                        if (containsId(aboveItemIds, itemId)) {
                            // Fade in animation for the item at the top of the list.
                            animators.add(ObjectAnimator.ofFloat(child, "alpha", 0f, 1f));
                            break;
                        } else {
                            final Integer startTop = mItemIdTopMap.get(itemId);
                            final Integer startLeft = mItemIdLeftMap.get(itemId);
                            final int top = child.getTop();
                            final int left = child.getLeft();
                            // The translation starts at the old offset minus the new one and ends
                            // at 0. For example, an old top of 400 and a new top of 250 start at
                            // +150 and slide up. Items missing from the snapshot do not move.
                            if (startLeft != null && startLeft != left) {
                                animators.add(ObjectAnimator.ofFloat(child, "translationX",
                                        startLeft - left, 0));
                            }
                            if (startTop != null && startTop != top) {
                                animators.add(ObjectAnimator.ofFloat(child, "translationY",
                                        startTop - top, 0));
                            }
                        }
                    }
                }

                // All moves run together; no set is started when nothing changed.
                if (animators.size() > 0) {
                    animSet.setDuration(mAnimationDuration).playTogether(animators);
                    animSet.start();
                }

                // Clearing the snapshot means each saveOffsets call drives at most one animation.
                mItemIdTopMap.clear();
                mItemIdLeftMap.clear();
                return true;
            }
        });
    }

    /**
     * Linear search over the ids; an empty array never matches.
     */
    private boolean containsId(final long[] array, final long value) {
        for (final long id : array) {
            if (id == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDataSetChangedForAnimation(long... idsInPlace) {
        animateGridView(idsInPlace);
    }

    @Override
    public void cacheOffsetsForDatasetChange() {
        // Takes the position snapshot and stores 0 under the reserved entry.
        saveOffsets(0);
    }

    @Override
    public void onPlayClicked(String s, CallsGroup callsGroup) {

    }

    @Override
    public void onInfoClicked(CallsGroup group) {
        // Opens the contact info screen with the group's id, number and name as extras.
        Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
        intent.putExtra("contact_info", group.id);
        intent.putExtra("contact_info_alt", group.number);
        intent.putExtra("contact_info_name", group.name);
        startActivity(intent);
    }

    @Override
    public void onMenuClicked(CallsGroup group, View view) {
        // Shows the simple row menu anchored on the given view, for the group's id, name and
        // number.
        menuUtils.showMenu(getContext(), R.menu.row_menu_simple, view, group.id, group.name, group.number);
    }

    @Override
    public void onCallClicked(CallsGroup group) {
        makeCall(group.number);
    }

    /**
     * Builds a return-call intent for the number and starts it. The source is logged even when the
     * intent is null and nothing starts.
     */
    private void makeCall(String value) {
        executeIntent(IntentProvider.getReturnCallIntentProvider(value)
                .getIntent(getContext()));

        analytics.calledFrom("favorites");
    }

    private void executeIntent(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            DialerUtils.startActivityWithErrorToast(getContext(), intent);
        }
    }
}
