/*
 * Shows a contact's profile screen: a collapsing header with name and photo, lists of numbers,
 * recent calls and apps, and an expandable block of address, website, apps and groups. newInstance
 * packs the id, number and name as arguments, and providePresenter reads them to build the
 * presenter. The presenter then pushes data back through updateProfileInfo and updateCallsInfo,
 * which rely on the views and adapters created in onCreateView. contactIconsVisible is set from
 * the profile id during each profile update and is read later by the app-bar scroll handler and
 * the popup menu.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.transitionseverywhere.TransitionManager;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.features.info.presentation.presenter.ContactInfoPresenter;
import id.caller.viewcaller.features.info.presentation.view.ContactInfoView;
import id.caller.viewcaller.features.player.AudioItem;
import id.caller.viewcaller.features.player.PlayerActivity;
import id.caller.viewcaller.models.CallInfo;
import id.caller.viewcaller.models.CallNumber;
import id.caller.viewcaller.models.ProfileInfo;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.ImagesUtils;
import id.caller.viewcaller.util.IntentProvider;
import id.caller.viewcaller.util.IntentUtil;
import id.caller.viewcaller.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoFragment extends MvpAppCompatFragment implements
        ContactInfoView, NumbersAdapter.OnNumberListener, CallsAdapter.OnCallListener,
        AppBarLayout.OnOffsetChangedListener, BackButtonListener,
        PopupMenu.OnMenuItemClickListener {

    @InjectPresenter
    ContactInfoPresenter presenter;

    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.contact_photo)
    ImageView photoMini;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phantom_text)
    TextView phantom;
    @BindView(R.id.info_email)
    TextView email;
    @BindView(R.id.info_address)
    TextView address;
    @BindView(R.id.info_groups)
    TextView groups;
    @BindView(R.id.info_website)
    TextView website;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.info_frame)
    ViewGroup infoRoot;
    @BindView(R.id.scroll_frame)
    ViewGroup scrollRoot;

    @BindViews({ R.id.title_email, R.id.info_email })
    List<View> emailInfo;
    @BindViews({ R.id.title_address, R.id.info_address })
    List<View> addressInfo;
    @BindViews({ R.id.title_groups, R.id.info_groups })
    List<View> groupInfo;
    @BindViews({ R.id.title_website, R.id.info_website })
    List<View> websiteInfo;
    @BindViews({ R.id.title_apps, R.id.list_apps })
    List<View> appsInfo;

    @BindView(R.id.btn_favorite)
    ImageView btnFavorite;
    @BindView(R.id.btn_edit)
    TextView btnEdit;

    @BindView(R.id.btn_menu)
    ImageView btnMenu;

    @BindViews({ R.id.btn_view_more, R.id.btn_view_more_image, R.id.btn_view_more_text })
    List<View> btnMore;

    @BindDrawable(R.drawable.new_more_info)
    Drawable moreInfo;
    @BindDrawable(R.drawable.new_less_info)
    Drawable lessInfo;
    @BindDrawable(R.drawable.avatar_old)
    Drawable placeholder;
    @BindDrawable(R.drawable.ic_star_white)
    Drawable starred;
    @BindDrawable(R.drawable.new_unstarred)
    Drawable unstarred;

    @BindView(R.id.frame_contact_buttons)
    ViewGroup contactButtons;
    @BindView(R.id.divider_contact_buttons)
    View dividerContactButtons;

    @BindView(R.id.info_divider)
    View infoDivider;

    @BindView(R.id.btn_view_more_image)
    ImageView btnExpandIcon;

    @BindView(R.id.list_numbers)
    RecyclerView listNumbers;
    /**
     * Created empty in initializeLists and refilled by updateProfileInfo; the calls and apps
     * adapters below follow the same pattern.
     */
    private NumbersAdapter numbersAdapter;

    @BindView(R.id.list_calls)
    RecyclerView listCalls;
    private CallsAdapter callsAdapter;

    @BindView(R.id.list_apps)
    RecyclerView listApps;
    private AppsAdapter appsAdapter;

    @BindView(R.id.list_extended_info)
    LinearLayout expandedInfo;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.loading)
    View loading;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are only usable between those two calls.
     */
    private Unbinder unbinder;

    /**
     * Visibility shared by the edit button, menu button, mini photo and favorite star: GONE when
     * the profile id is 0, VISIBLE otherwise, and VISIBLE until the first profile update.
     */
    private int contactIconsVisible = View.VISIBLE;

    /**
     * Bundle keys shared by newInstance, providePresenter and getName; reads and writes must use
     * these same constants.
     */
    private static final String ID = "number_key";
    private static final String NAME = "number_key_name";
    private static final String NUMBER = "number_key_alt";

    public ContactInfoFragment() {
    }

    /**
     * Puts the three values into the arguments bundle, which Android keeps across fragment
     * re-creation, so providePresenter and getName can still read them later.
     */
    public static ContactInfoFragment newInstance(long id, String number, String name) {
        ContactInfoFragment fragment = new ContactInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(ID, id);
        bundle.putString(NUMBER, number);
        bundle.putString(NAME, name);
        fragment.setArguments(bundle);

        return fragment;
    }

    @ProvidePresenter
    public ContactInfoPresenter providePresenter() {
        // Falls back to -1 for the id and empty strings for number and name when a key is absent;
        // getArguments is used without a null check, so the fragment must be created with
        // arguments, as newInstance does.
        return AndroidApplication.infoComponent(
                getArguments().getLong(ID, -1),
                getArguments().getString(NUMBER, ""),
                getArguments().getString(NAME, ""))
                .getInfoPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_contact_info, container, false);
        // Binding has to run before initializeViews and initializeLists, because both touch bound
        // view fields.
        unbinder = ButterKnife.bind(this, view);

        initializeViews();
        initializeLists();

        return view;
    }

    private void initializeViews() {
        appbar.addOnOffsetChangedListener(this);
    }

    /**
     * Nested scrolling is turned off so the three lists move with the enclosing scroll container
     * instead of scrolling on their own.
     */
    private void initializeLists() {
        numbersAdapter = new NumbersAdapter(getContext(), new ArrayList<>(), this);
        callsAdapter = new CallsAdapter(new ArrayList<>(), this);
        appsAdapter = new AppsAdapter(new ArrayList<>());

        listNumbers.setLayoutManager(new LinearLayoutManager(getContext()));
        listCalls.setLayoutManager(new LinearLayoutManager(getContext()));
        listApps.setLayoutManager(new LinearLayoutManager(getContext()));

        listNumbers.setNestedScrollingEnabled(false);
        listCalls.setNestedScrollingEnabled(false);
        listApps.setNestedScrollingEnabled(false);

        listNumbers.setAdapter(numbersAdapter);
        listCalls.setAdapter(callsAdapter);
        listApps.setAdapter(appsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbinding so the app bar cannot call onOffsetChanged on
        // views that are being released.
        appbar.removeOnOffsetChangedListener(this);
        unbinder.unbind();
    }

    @Override
    public void updateProfileInfo(ProfileInfo profile) {
        // The hidden phantom text and the visible title both get the same name, chosen by the
        // precedence in getName.
        phantom.setText(getName(profile));
        title.setText(getName(profile));

        // Auto-identified profiles get a badge drawable on the right of the title; otherwise any
        // earlier badge is cleared, which matters when the same view receives repeated updates.
        if (profile.autoIdentified) {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.auto_badge_white), null);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        btnFavorite.setImageDrawable(profile.favorite ? starred : unstarred);

        email.setText(profile.email);
        ImagesUtils.setPhotoUriFirst(profile.photoUri, null, null, photo);
        ImagesUtils.setPhoto(profile.photoUri, null, placeholder, photoMini);

        numbersAdapter.update(profile.callNumbers);
        appsAdapter.update(profile.apps);

        website.setText(profile.website);
        address.setText(profile.address);

        updateGroups(profile);

        updateContactButtons(profile);

        // Email is toggled on its own and does not count toward showing the more button.
        changeVisibleObject(profile.email, emailInfo);
        // The "more" button is shown only if any of the extended sections has content
        boolean visible = false;
        // Each call both sets its section's visibility and reports whether that section has
        // content, and the results are OR-ed together. For example, with only an address present
        // the result is true, so the more button is shown.
        visible = changeVisibleObject(profile.address, addressInfo) | visible;
        visible = changeVisibleObject(profile.website, websiteInfo) | visible;
        visible = changeVisibleList(profile.apps, appsInfo) | visible;
        visible = changeVisibleList(profile.groups, groupInfo) | visible;
        changeVisible(visible, btnMore);
    }

    /**
     * Setter passed to ButterKnife.apply to give every view in a list the same visibility value.
     */
    ButterKnife.Setter<View, Integer> SET_VISIBLE = (view, value, index) -> view.setVisibility(value);

    /**
     * A section counts as having content whenever its value is non-null, so an empty string still
     * shows its title and value views.
     */
    private boolean changeVisibleObject(Object object, List<View> views) {
        boolean visible = object != null;
        return changeVisible(visible, views);
    }

    /**
     * Expects a non-null list and shows the views only when it has at least one element.
     */
    private boolean changeVisibleList(List list, List<View> views) {
        boolean visible = list.size() > 0;
        return changeVisible(visible, views);
    }

    /**
     * Returns its input so callers can OR the results together.
     */
    private boolean changeVisible(boolean visible, List<View> views) {

        if (visible) {
            ButterKnife.apply(views, SET_VISIBLE, View.VISIBLE);
        } else {
            ButterKnife.apply(views, SET_VISIBLE, View.GONE);
        }

        return visible;
    }

    private void updateContactButtons(ProfileInfo profile) {
        // An id of 0 flips two groups of views: the edit and menu icons hide while the contact
        // buttons frame and its divider show. Any other id does the reverse.
        contactIconsVisible = profile.id == 0L ? View.GONE : View.VISIBLE;

        int newLocalContactVisibility = profile.id == 0L ? View.VISIBLE : View.GONE;
        contactButtons.setVisibility(newLocalContactVisibility);
        dividerContactButtons.setVisibility(newLocalContactVisibility);

        btnEdit.setVisibility(contactIconsVisible);
        btnMenu.setVisibility(contactIconsVisible);

        // The bottom margin is added here to leave room for the contact buttons frame, and
        // removed again once the buttons are hidden.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) scrollRoot.getLayoutParams();
        // getDimension returns pixels as a float, which is truncated to int here; the margin is 0
        // whenever the frame is hidden.
        params.bottomMargin = profile.id == 0L ? (int) getResources().getDimension(R.dimen.contacts_buttons) : 0;
        scrollRoot.setLayoutParams(params);
    }

    /**
     * Joins group names with ", ". For groups [A, B, C] the loop appends "A, B, " and the last
     * element completes "A, B, C"; a single group skips the loop entirely. The title and value
     * pair is toggled afterwards by changeVisibleList.
     */
    private void updateGroups(ProfileInfo profile) {
        if (profile.groups.size() > 0) {
            groups.setVisibility(View.VISIBLE);
            String text = "";
            for (int i = 0; i < profile.groups.size() - 1; i++) {
                text += profile.groups.get(i) + ", ";
            }
            text += profile.groups.get(profile.groups.size() - 1);
            groups.setText(text);
        } else {
            groups.setVisibility(View.GONE);
        }
    }

    /**
     * Precedence: a non-null name in the arguments wins even over the profile's own name, then the
     * profile name, then the first number, then an empty string. For example, no argument name,
     * profile name null and numbers [x] gives x.
     */
    private String getName(ProfileInfo profile) {
        String formattedName = getFormattedName(profile);
        if (getArguments() != null && getArguments().getString(NAME) != null) {
            return getArguments().getString(NAME);
        } else if (formattedName != null) {
            return formattedName;
        } else if (profile.callNumbers.size() > 0) {
            return profile.callNumbers.get(0).number;
        }
        return "";
    }

    private String getFormattedName(ProfileInfo profile) {
        return profile.name;
    }

    @Override
    public void updateCallsInfo(List<CallInfo> calls) {
        // A null list is treated as still loading: the spinner shows and the adapter keeps its old
        // rows. An empty list hides the calls list and divider with INVISIBLE, which keeps their
        // space, unlike GONE.
        if (calls != null) {
            callsAdapter.update(calls);
            listCalls.setVisibility(calls.size() == 0 ? View.INVISIBLE : View.VISIBLE);
            infoDivider.setVisibility(calls.size() == 0 ? View.INVISIBLE : View.VISIBLE);

            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Bound to both the close button and the back-navigation callback, so both routes go through
     * presenter.exit.
     */
    @OnClick(R.id.btn_close)
    @Override
    public void onBackPressed() {
        presenter.exit();
    }

    @OnClick(R.id.btn_edit)
    public void onEditClicked() {
        presenter.onEditClicked(getContext());
    }

    @OnClick(R.id.btn_favorite)
    public void onFavoriteClicked() {
        presenter.onFavoriteClicked();
    }

    @OnClick(R.id.btn_share)
    public void onShareClicked() {
        presenter.shareContact(getContext());
    }

    @OnClick(R.id.btn_menu)
    public void onMenuClicked() {
        PopupMenu popupMenu = new PopupMenu(getContext(), btnMenu, Gravity.BOTTOM);
        popupMenu.getMenuInflater().inflate(R.menu.info_menu, popupMenu.getMenu());
        // Delete is offered only while contactIconsVisible is VISIBLE, that is when the profile id
        // is non-zero or before any profile update has run.
        popupMenu.getMenu().findItem(R.id.action_delete_contact).setVisible(contactIconsVisible == View.VISIBLE);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @OnClick(R.id.btn_view_more)
    public void onMoreClicked() {
        // Both choices read the current state: a GONE block opens and switches to the less icon,
        // and an open block closes and switches to the more icon.
        Drawable newDrawable = expandedInfo.getVisibility() == View.GONE ? lessInfo : moreInfo;
        int newVisibility = expandedInfo.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;

        // Running transitions are ended first, so rapid taps start from a settled layout instead
        // of stacking animations on the same root.
        TransitionManager.endTransitions(infoRoot);
        TransitionManager.beginDelayedTransition(infoRoot);
        expandedInfo.setVisibility(newVisibility);

        btnExpandIcon.setImageDrawable(newDrawable);
    }

    @OnClick(R.id.header_create)
    public void onCreateContactClicked() {
        presenter.onCreateContactClicked(getContext());
    }

    @OnClick(R.id.header_update)
    public void onUpdateContactClicked() {
        presenter.onUpdateContactClicked(getContext());
    }

    /**
     * Voice, message and video actions all launch through DialerUtils.startActivityWithErrorToast,
     * using the number of the tapped row.
     */
    @Override
    public void onVoiceCallClicked(CallNumber callNumber) {
        IntentProvider returnCallIntentProvider = IntentProvider.getReturnCallIntentProvider(callNumber.number);
        DialerUtils.startActivityWithErrorToast(
                getContext(), returnCallIntentProvider.getIntent(getContext()));
    }

    @Override
    public void onMessageClicked(CallNumber callNumber) {
        DialerUtils.startActivityWithErrorToast(
                getContext(), IntentUtil.getSendSmsIntent(callNumber.number));
    }

    @Override
    public void onVideoCallClicked(CallNumber callNumber) {
        Intent intent = new IntentUtil.CallIntentBuilder(callNumber.number)
                .setIsVideoCall(true)
                .build();

        DialerUtils.startActivityWithErrorToast(getActivity(), intent);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Converts the offset into percent collapsed. With a range of 400 and i = -300, percentage
        // is 75, so the mini photo shows at alpha (75-50)/50 = 0.5 and the star hides. At 50 or
        // below the star fades instead: at 20 percent its alpha is 0.6. Both views use
        // contactIconsVisible rather than VISIBLE, so they stay hidden for id 0.
        int offset = appBarLayout.getTotalScrollRange();
        int currentOffset = Math.abs(i);
        int percentage = (int) (((float) (currentOffset) / offset) * 100f);
        if (percentage > 50) {
            photoMini.setVisibility(contactIconsVisible);
            photoMini.setAlpha((percentage - 50) / 50f);
            btnFavorite.setVisibility(View.GONE);
        } else {
            btnFavorite.setAlpha((50f - percentage) / 50f);
            btnFavorite.setVisibility(contactIconsVisible);
            photoMini.setVisibility(View.GONE);
        }
    }

    /**
     * Callback that showAlertDialog runs only on the positive button; the delete menu item passes
     * presenter::deleteContactInfo.
     */
    interface OnDialogClicked {
        void onOkClicked();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the delete item is handled; returning false leaves any other item unconsumed.
        switch (menuItem.getItemId()) {
            case R.id.action_delete_contact:
                showAlertDialog(R.string.are_sure, android.R.string.yes, android.R.string.no, presenter::deleteContactInfo);
                return true;
        }
        return false;
    }

    @Override
    public void onCallClicked(CallInfo call) {
        // getActivity returns null once the fragment is detached, so a late tap is ignored.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // call.recording is dereferenced directly, so each call row must carry a recording. The
        // player receives its id, file path and formatted duration, labelled with the current
        // title text.
        CallDb recording = call.recording;
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("audio_item", new AudioItem(
                recording.getId(),
                title.getText().toString(),
                recording.getFilePath(),
                TimeUtils.getRecordDuration(recording.getDuration())
        ));

        activity.startActivity(intent);
    }

    /**
     * Builds a cancelable yes/no dialog from string resource ids. Only the positive button runs
     * the callback; the negative button or back just dismisses it.
     */
    private void showAlertDialog(int label, int yes, int no, @NonNull OnDialogClicked onClicked) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage(getString(label));
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(
                getString(yes),
                (dialog, which) -> onClicked.onOkClicked());

        alertDialog.setNegativeButton(
                getString(no),
                (dialog, which) -> dialog.cancel());

        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
