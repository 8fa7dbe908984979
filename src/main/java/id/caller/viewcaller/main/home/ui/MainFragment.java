/*
 * Hosts the four-page list pager with its tab strip, search bar, dial FAB and a remove target for
 * dragged favorite tiles. onCreateView injects dependencies, binds views, builds the pager and
 * tabs, then selects the starting tab. The presenter drives the screen through the MainView
 * callbacks, and clicks and page changes go back to the presenter. Tab positions pass through
 * RtlController so logical Tabs indices match display order in right-to-left layouts. Animator
 * listeners set in-progress flags, so a repeated FAB show or hide does not restart a running
 * animation of the same kind.
 */
package id.caller.viewcaller.main.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.components.LockViewPager;
import id.caller.viewcaller.main.favorites.presentation.ui.DragAndDropClient;
import id.caller.viewcaller.main.favorites.presentation.ui.DragDropController;
import id.caller.viewcaller.main.favorites.presentation.ui.PhoneFavoriteSquareTileView;
import id.caller.viewcaller.main.favorites.presentation.ui.RemoveView;
import id.caller.viewcaller.main.home.model.ModeUI;
import id.caller.viewcaller.main.home.model.Tabs;
import id.caller.viewcaller.main.home.presenter.MainPresenter;
import id.caller.viewcaller.main.home.view.MainView;
import id.caller.viewcaller.main.repository.MainListsConfig;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.ButterknifeUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MainFragment extends MvpAppCompatFragment implements MainView, ViewPager.OnPageChangeListener, DragAndDropClient,
		BackButtonListener {

	/**
	 * Argument key holding the logical starting tab, read by getDefaultScreen.
	 */
	public static final String DEFAULT_SCREEN = "def_screen";

	@Inject MainListsConfig listConfig;
	@Inject RtlController rtlController;

	@InjectPresenter MainPresenter presenter;

	@BindView(R.id.root) ViewGroup root;
	@BindView(R.id.main_root) ViewGroup mainRoot;
	@BindView(R.id.btn_action) ImageView btnAction;

	@BindDrawable(R.drawable.ic_add_white2) Drawable addImage;
	@BindDrawable(R.drawable.ic_delete_bucket) Drawable deleteImage;
	@BindString(R.string.search_names) String contacrsHint;
	@BindString(R.string.search_recording) String recordingHint;
	@BindString(R.string.delete_title_info) String deleteTitleInfo;
	@BindString(R.string.delete_selected) String deleteTitle;

	@BindView(R.id.search_text) TextView searchText;
	@BindViews({R.id.btn_search, R.id.search_image, R.id.search_text, R.id.btn_settings, R.id.search_divider}) List<View> defaultViews;
	@BindViews({R.id.title, R.id.btn_back, R.id.btn_select_all}) List<View> deleteViews;

	@BindView(R.id.title)
	TextView title;

	@BindDimen(R.dimen.fab_margin_bottom)
	int fabMargin;

	@BindView(R.id.fab_dialpad)
	FloatingActionButton fabDialpad;

	/**
	 * True only while the matching FAB animation runs; set by showListener and hideListener.
	 */
	private boolean inHideAnimation;
	private boolean inShowAnimation;

	// Views for drag and remove
	@BindView(R.id.remove_view) RemoveView removeView;
	@BindView(R.id.remove_view_content) View mRemoveViewContent;

	// Drag and drop controller for draggable items
	private DragDropController dragDropController;

	@BindView(R.id.lists_pager) LockViewPager viewPager;
	@BindView(R.id.lists_pager_header) TabLayout tabs;

	private Unbinder unbinder;

	private ViewPagerAdapter adapter;
	private int[] tabIcons;

	/**
	 * screen is a logical Tabs index; it is mirrored through RtlController before the pager uses
	 * it.
	 */
	public static MainFragment newInstance(int screen) {
		final MainFragment
				mainFragment = new MainFragment();
		final Bundle args = new Bundle();
		args.putInt(DEFAULT_SCREEN, screen);
		mainFragment.setArguments(args);
		return mainFragment;
	}

    @ProvidePresenter
    public MainPresenter providePresenter() {
        return AndroidApplication.mainComponent().getMainPresenter();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection runs first because initPager and setFirstTab use rtlController, and
		// setListConfig uses listConfig.
		AndroidApplication.mainComponent().inject(this);
		View view = inflater.inflate(R.layout.fmt_main_new, container, false);
		// Views are bound before the init steps, which all touch bound views; onDestroyView
		// releases the unbinder.
		unbinder = ButterKnife.bind(this, view);

		final String[] titles = initTitles();
		initIcons();

		initPager(titles);
		initTabs();
		// The starting tab is set last, once the adapter and tabs exist.
		setFirstTab();

		viewPager.setListConfig(listConfig);
		// Drag positions over the whole root are forwarded to the drag-drop controller once one is
		// set.
		root.setOnDragListener(new LayoutOnDragListener());

		fabDialpad.setVisibility(View.VISIBLE);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches this fragment from the pager before the views are unbound.
		viewPager.removeOnPageChangeListener(MainFragment.this);
		unbinder.unbind();
	}

	private void setFirstTab() {
		int defaultScreen = getDefaultScreen();
		// Example: the default recents tab, 1, stays 1 in LTR and becomes 2 in RTL. The presenter
		// receives the same display position that onPageSelected passes.
		int position = rtlController.getRtlPosition(defaultScreen);
		viewPager.setCurrentItem(position);
		presenter.onPageSelected(position);
	}

	private int getDefaultScreen() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A missing key or missing arguments both fall back to the recents tab.
			return arguments.getInt(DEFAULT_SCREEN, Tabs.TAB_RECENTS);
		}
		return Tabs.TAB_RECENTS;
	}

	@NonNull private String[] initTitles() {
		// Title order follows the Tabs indices 0 to 3.
		return new String[]{getResources().getString(R.string.favourites),
				getResources().getString(R.string.recent), getResources().getString(R.string.contacts),
				getResources().getString(R.string.recorder)};
	}

	private void initIcons() {
		// Icons are indexed by logical Tabs index, not by display position.
		tabIcons = new int[Tabs.TAB_COUNT_DEFAULT];
		tabIcons[Tabs.TAB_FAVORITES] = R.drawable.ic_star_white;
		tabIcons[Tabs.TAB_RECENTS] = R.drawable.ic_recents_white;
		tabIcons[Tabs.TAB_CONTACTS] = R.drawable.ic_contacts_white;
		tabIcons[Tabs.TAB_RECORDS] = R.drawable.ic_recorder_white;
	}

	private void initPager(String[] titles) {
		adapter = new ViewPagerAdapter(getChildFragmentManager(), rtlController, titles);
		viewPager.setAdapter(adapter);
		// A limit of three keeps all four pages alive whichever page is shown.
		viewPager.setOffscreenPageLimit(Tabs.TAB_COUNT_DEFAULT - 1);
		viewPager.addOnPageChangeListener(MainFragment.this);
	}

	private void initTabs() {
		// setupWithViewPager creates the tabs from the adapter, so icons can only be set
		// afterwards.
		tabs.setupWithViewPager(viewPager);
		updateIconForTab(Tabs.TAB_FAVORITES);
		updateIconForTab(Tabs.TAB_RECENTS);
		updateIconForTab(Tabs.TAB_CONTACTS);
		updateIconForTab(Tabs.TAB_RECORDS);
	}

	private void updateIconForTab(int position) {
		TabLayout.Tab tab = tabs.getTabAt(position);
		if (tab != null) {
			// The tab index is a display position, mirrored back to a logical index for the icon;
			// for example, display tab 0 in RTL gets the recorder icon.
			int pos = rtlController.getRtlPosition(position);
			int iconId = tabIcons[pos];
			tab.setIcon(iconId);
		}
	}

	@Override
	public void updateAppBar(int position) {
		// Example: position 3 in LTR, or position 0 in RTL, is the recorder tab, so the screen
		// shows the recording hint and the delete image. Any other tab gets the contacts hint and
		// the add image.
		boolean isRecorder = rtlController.getRtlPosition(position) == Tabs.TAB_RECORDS;
		String textHint = isRecorder ? recordingHint : contacrsHint;
		Drawable image = isRecorder ? deleteImage : addImage;
		searchText.setText(textHint);
		btnAction.setImageDrawable(image);
	}

	@Override
	public void toggleFab(boolean show) {
		if (show) {
			showFab();
		} else {
			hideFab();
		}
	}

	public void showFab() {
		// Each method checks only its own flag, so a hide request during a running show still
		// starts.
		if (!inShowAnimation) {
			fabDialpad.animate()
					.translationY(0)
					.setInterpolator(new AccelerateInterpolator())
					.setListener(showListener)
					.start();
		}
	}

	public void hideFab() {
		if (!inHideAnimation) {
			fabDialpad.animate()
					.translationY(fabDialpad.getHeight() + fabMargin)
					.setInterpolator(new FastOutSlowInInterpolator())
					.setListener(hideListener)
					.start();
		}
	}

	@Override
	public void updateTitle(int selectedCount) {
		// Example: 3 selected shows the delete title followed by " 3"; zero or a negative count
		// shows the info text.
		if (selectedCount > 0) {
			title.setText(deleteTitle + " " + selectedCount);
		} else {
			title.setText(deleteTitleInfo);
		}
	}

	@Override
	public void toggleMode(int mode) {
		// Any mode other than DELETE shows the default views, but tabs are re-enabled only for
		// DEFAULT.
		if (mode == ModeUI.DELETE) {
			ButterknifeUtils.setVisibility(defaultViews, View.INVISIBLE);
			ButterknifeUtils.setVisibility(deleteViews, View.VISIBLE);
			showDeleteModeMessage();
		} else {
			ButterknifeUtils.setVisibility(defaultViews, View.VISIBLE);
			ButterknifeUtils.setVisibility(deleteViews, View.INVISIBLE);
		}
		toggleTabs(mode == ModeUI.DEFAULT);
	}

	private void toggleTabs(boolean enabled) {
		// The cast relies on the TabLayout's first child being the strip that holds one view per
		// tab.
		LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			// A listener that returns true consumes the touch, so tapping tabs does nothing while
			// disabled; each call replaces the previous listeners.
			tabStrip.getChildAt(i).setOnTouchListener((v, event) -> !enabled);
		}
	}

	@OnClick(R.id.btn_select_all)
	public void onSelectAllClicked() {
		presenter.onSelectAllClicked();
	}

	@OnClick(R.id.fab_dialpad)
	public void onFabClicked() {
		presenter.onFabClicked(R.id.content_container);
	}

	@OnClick(R.id.btn_settings)
	public void onSettingsClicked() {
		// Set to GONE here; only onCreateView makes the FAB visible again.
		fabDialpad.setVisibility(View.GONE);
		presenter.onSettingsClicked();
	}

	@OnClick(R.id.btn_action)
	public void onActionClicked() {
		presenter.onActionClicked(getActivity());
	}

	@OnClick(R.id.btn_search)
	public void onSearchClicked() {
		presenter.onSearchClicked(R.id.content_container, false);
	}

	@OnClick(R.id.btn_back)
	@Override
	public void onBackPressed() {
		FragmentManager fm = getFragmentManager();
		// A detached fragment has no manager, so back is ignored.
		if (fm == null) {
			return;
		}
		// A screen in the content container that handles back gets the event; otherwise the
		// presenter exits.
		Fragment fragment = fm.findFragmentById(R.id.content_container);
		if (fragment != null && fragment instanceof BackButtonListener) {
			((BackButtonListener) fragment).onBackPressed();
		} else {
			presenter.exit();
		}
	}

	private void showDeleteModeMessage() {
		Snackbar.make(mainRoot, R.string.snackbar_delete_mode_opened, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void showDeleteDialog() {
		Context context = getContext();
		// Without a context, when the fragment is detached, no dialog is shown.
		if (context == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getString(R.string.delete_dialog));
		builder.setCancelable(true);
		// Yes deletes the selection, then closes the dialog; No only closes it, as does back,
		// since the dialog is cancelable.
		builder.setPositiveButton(getString(android.R.string.yes), (dialog, which) -> {
			presenter.deleteSelected();
			dialog.cancel();
		});
		builder.setNegativeButton(getString(android.R.string.no), (dialog, which) -> {
			dialog.cancel();
		});
		builder.create().show();
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The display position goes to the presenter unconverted, and every page change reveals
		// the FAB again.
		presenter.onPageSelected(position);
		showFab();
		Timber.i("TAB/ %s", position);
	}

	@Override public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void setDragDropController(DragDropController controller) {
		dragDropController = controller;
		// The remove view shares the controller so drops on it reach the same handler; this also
		// activates the root drag listener.
		removeView.setDragDropController(dragDropController);
	}

	public void showRemoveView(final boolean shown) {
		// Content visibility switches at once, while alpha animates from 0 to 1 when shown and
		// from 1 to 0 when hidden.
		mRemoveViewContent.setVisibility(shown ? View.VISIBLE : View.GONE);

		removeView.setAlpha(shown ? 0.f : 1.f);
		removeView.animate()
				.alpha(shown ? 1.f : 0.f)
				.start();

	}

	@Override
	public void onDragStarted(int x, int y, PhoneFavoriteSquareTileView view) {
		showRemoveView(true);
	}

	@Override
	public void onDragHovered(int x, int y,
			PhoneFavoriteSquareTileView view) {
		// Do nothing
	}

	@Override
	public void onDragFinished(int x, int y) {
		showRemoveView(false);
	}

	@Override
	public void onDroppedOnRemove() {
		// Do nothing
	}

	private class LayoutOnDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Before a controller is set, returning false declines the drag, and Android then
			// stops sending that drag's later events to this view.
			if (dragDropController == null) {
				return false;
			}
			// Only location events are forwarded, with coordinates truncated to int; returning
			// true keeps the view receiving the drag.
			if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
				dragDropController.handleDragHovered(v, (int) event.getX(), (int) event.getY());
			}
			return true;
		}
	}

	/**
	 * Keeps inShowAnimation true from start to end of the show animation, which showFab checks.
	 */
	AnimatorListenerAdapter showListener = new AnimatorListenerAdapter() {
		@Override public void onAnimationStart(Animator animation) {
			super.onAnimationStart(animation);
			inShowAnimation = true;
		}

		@Override public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			inShowAnimation = false;
		}
	};

	/**
	 * Keeps inHideAnimation true while the hide animation runs, which hideFab checks.
	 */
	AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
		@Override public void onAnimationStart(Animator animation) {
			super.onAnimationStart(animation);
			inHideAnimation = true;
		}

		@Override public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			inHideAnimation = false;

		}
	};
}
