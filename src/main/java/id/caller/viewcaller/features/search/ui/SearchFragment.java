/*
 * Search screen that shows either people or recordings results, chosen by the type argument. While
 * resumed, edits to the search field are trimmed, debounced and pushed to the presenter. The
 * presenter answers through the SearchView callbacks that refill the adapter, rewrite the query or
 * patch in caller-ID names. A dialpad child fragment lives in root under a fixed tag; it is added
 * once, then shown or hidden, and the presenter's FAB is toggled to the opposite state each time.
 * Row clicks either start call, SMS or contact intents here or are forwarded to the presenter.
 */
package id.caller.viewcaller.features.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.ContactInfoActivity;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.interactions.PhoneNumberInteraction;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.features.dialpad.ui.DialpadFragment;
import id.caller.viewcaller.features.search.model.Actions;
import id.caller.viewcaller.features.search.model.CallerIdSearchView;
import id.caller.viewcaller.features.search.model.SearchUI;
import id.caller.viewcaller.features.search.presenter.SearchPresenter;
import id.caller.viewcaller.features.search.view.SearchView;
import id.caller.viewcaller.main.model.RecordingUI;
import id.caller.viewcaller.models.PeopleUI;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.IntentProvider;
import id.caller.viewcaller.util.IntentUtil;
import id.caller.viewcaller.util.KeyboardUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SearchFragment extends MvpAppCompatFragment
        implements SearchView,
        BackButtonListener,
        SearchPeopleAdapter.OnSearchListener,
        SearchRecordingAdapter.OnRecordingListener {


    /**
     * Argument keys. DIALPAD_FRAGMENT is the tag used to find the dialpad in the fragment manager,
     * and DIALPAD is its back-stack name.
     */
    private static final String NUMBER = "number";
    private static final String TYPE = "type";
    private static final String DIALPAD = "dialpad";
    private static final String DIALPAD_FRAGMENT = "dialpad_fragment";

    @Inject
    AnalyticsCenter analytics;

    @InjectPresenter
    SearchPresenter presenter;

    @BindView(R.id.list)
    RecyclerView searchList;

    @BindView(R.id.root)
    ViewGroup root;

    @BindView(R.id.search_text)
    AppCompatEditText searchText;

    private Unbinder unbinder;
    private SearchAdapter adapter;
    /**
     * Makes the limit dialog appear at most once per fragment instance.
     */
    private boolean limitReachedShown = false;

    /**
     * Holds the text-change subscription; it is cleared in onPause and refilled in onResume, and
     * clear() rather than dispose() keeps it reusable.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Timber.i("onScrollStateChanged/ %s", newState);
            // State 1 is RecyclerView's dragging state, so a user-started drag hides the dialpad
            // and the keyboard, while a fling settling does not.
            if (newState == 1) {
                toggleDialpad(false);
                if (searchText.hasFocus() && getActivity() != null) {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        }
    };

    /**
     * A null number is stored as "" so the presenter and dialpad get an empty string instead of
     * null.
     */
    public static SearchFragment newInstance(String number, int type, boolean showDialpad) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        number = number == null ? "" : number;
        bundle.putString(NUMBER, number);
        bundle.putInt(TYPE, type);
        bundle.putBoolean(DIALPAD, showDialpad);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Missing arguments fall back to number "", type 0 and showDialpad true.
     */
    @ProvidePresenter
    public SearchPresenter providePresenter() {
        String number = "";
        int type = 0;
        boolean showDialpad = true;

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(NUMBER)) number = bundle.getString(NUMBER);
            if (bundle.containsKey(TYPE)) type = bundle.getInt(TYPE);
            if (bundle.containsKey(DIALPAD)) showDialpad = bundle.getBoolean(DIALPAD);
        }
        return AndroidApplication.searchComponent(number, type, showDialpad).getSearchPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fmt_search, container, false);

        // Injection runs before any click can reach analytics.
        AppComponent.get().inject(this);

        unbinder = ButterKnife.bind(this, result);

        // Type 0 picks the people adapter; any other type picks the recordings adapter.
        if (getType() == 0) {
            adapter = new SearchPeopleAdapter(this);
            searchList.setAdapter((SearchPeopleAdapter) adapter);
        } else {
            adapter = new SearchRecordingAdapter(this);
            searchList.setAdapter((SearchRecordingAdapter) adapter);
        }
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchList.addOnScrollListener(scrollListener);

        // Focusing the search field hides the dialpad so the keyboard and dialpad do not both
        // show.
        searchText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                toggleDialpad(false);
            }
        });

        return result;
    }

    /**
     * Returns 0 when there are no arguments, which selects the people adapter.
     */
    private int getType() {
        Bundle arguments = getArguments();
        int type = 0;
        if (arguments != null) {
            type = arguments.getInt(TYPE, 0);
        }
        return type;
    }

    /**
     * During a fragment animation the root view uses a hardware layer and gets its original layer
     * type back when the animation ends. With nextAnim 0 no animation is created and null is
     * returned.
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation result = null;
        if (nextAnim != 0) {
            result = super.onCreateAnimation(transit, enter, nextAnim);
        }
        if (result != null) {
            final View view = getView();
            final int originalLayerType = view.getLayerType();
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            result.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setLayerType(originalLayerType, null);
                }
            });
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each text change is trimmed and debounced for 300 ms, so typing "1", "12", "123" in
        // quick succession delivers only "123". Debounce emits on a background scheduler, hence
        // observeOn the main thread before reaching the presenter.
        Observable<String> observable = RxTextView.afterTextChangeEvents(searchText)
                .map(TextViewAfterTextChangeEvent::view)
                .map(TextView::getText)
                .map(Object::toString)
                .map(String::trim)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        Disposable disposable = observable.subscribe(presenter::setQuery, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * The first call adds the dialpad and hides the FAB; later calls flip the dialpad's
     * visibility. commitAllowingStateLoss avoids an exception if state was already saved.
     */
    @Override
    public void toggleDialpad() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;
        Fragment dialpadFragment = fragmentManager.findFragmentByTag(DIALPAD_FRAGMENT);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (dialpadFragment == null) {
            presenter.toggleFab(false);
            addNew(transaction);
        } else {
            changeVisibility(transaction, dialpadFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void focusSearch() {
        KeyboardUtils.showKeyboardForce(getActivity(), searchText);
    }

    /**
     * Keeps the FAB in the opposite state to the dialpad: shown when the dialpad is hidden and
     * hidden when it is shown.
     */
    private void changeVisibility(FragmentTransaction transaction, Fragment fragment) {
        if (fragment.isVisible()) {
            presenter.toggleFab(true);
            transaction.hide(fragment);
        } else {
            presenter.toggleFab(false);
            transaction.show(fragment);
        }
    }

    /**
     * The dialpad gets the same number and type as this fragment and is put on the back stack, so
     * back navigation can pop it.
     */
    private void addNew(FragmentTransaction transaction) {
        String number = "";
        int type = 0;

        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(NUMBER)) number = arguments.getString(NUMBER);
            if (arguments.containsKey(TYPE)) type = arguments.getInt(TYPE);
        }

        transaction.add(R.id.root, DialpadFragment.newInstance(number, type), DIALPAD_FRAGMENT)
                .addToBackStack(DIALPAD);
    }

    /**
     * Does nothing when no dialpad exists. Hiding goes through the dialpad's own onBackPressed
     * rather than transaction.hide; when no change is needed an empty transaction is committed.
     */
    private void toggleDialpad(boolean state) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;
        @Nullable Fragment fragment = fragmentManager.findFragmentByTag(DIALPAD_FRAGMENT);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (state && !fragment.isVisible()) {
                presenter.toggleFab(false);
                transaction.show(fragment);
            } else if (!state && fragment.isVisible()) {
                DialpadFragment dialpadFragment = (DialpadFragment) fragment;
                dialpadFragment.onBackPressed();
                presenter.toggleFab(true);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * A tap on the app bar closes the dialpad and brings up the keyboard on the search field.
     */
    @OnClick(R.id.appbar)
    public void onAppBarClicked() {
        toggleDialpad(false);
        focusSearch();
    }

    @Override
    public void onPause() {
        super.onPause();
        compositeDisposable.clear();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A visible fragment in root that handles back, such as the dialpad, gets the event first;
     * otherwise the presenter exits the screen.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;
        @Nullable Fragment fragment = fragmentManager.findFragmentById(R.id.root);

        if (fragment != null && fragment.isVisible() && (fragment instanceof BackButtonListener)) {
            ((BackButtonListener) fragment).onBackPressed();
        } else {
            presenter.exit();
        }
    }

    /**
     * Text is set only when it differs, so a presenter echo of the typed query does not reset the
     * cursor or re-emit through the text stream. The cursor is moved to the end after a change.
     */
    @Override
    public void updateQuery(String query) {
        if (!searchText.getText().toString().equals(query)) {
            searchText.setText(query);
            searchText.setSelection(query.length());
        }
    }

    /**
     * true makes the field VISIBLE and false makes it INVISIBLE, which keeps its layout space.
     */
    @Override
    public void toggleSearch(Boolean hidden) {
        if (hidden) {
            searchText.setVisibility(View.VISIBLE);
        } else {
            searchText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateIdentifiedNumber(CallerIdSearchView response) {
        adapter.updateIdentifiedName(response);
    }

    /**
     * Shown at most once; a missing context skips it without setting the flag.
     */
    @Override
    public void showIdentifyAlertDialog() {
        Context context = getContext();
        if (context != null && !limitReachedShown) {
            limitReachedShown = true;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(R.string.limit_exceeded);
            alertDialog.setMessage(R.string.limit_reached_try_tomorrow);
            alertDialog.setPositiveButton(android.R.string.ok, null);
            alertDialog.setCancelable(true);
            alertDialog.show();
        }
    }

    @Override
    public void updateList(SearchUI input) {
        adapter.update(input);
    }

    /**
     * Tries the stored number, then the lookup URI, then a number looked up by contact id; if none
     * yields a number no call starts, but the analytics event is still recorded.
     */
    @Override
    public void onCallClicked(PeopleUI people) {
        Context context = getContext();
        if (context == null) return;
        if (people.number != null) {
            Intent intent = IntentProvider
                    .getReturnCallIntentProvider(people.number)
                    .getIntent(getContext());
            executeIntent(intent);
        } else if (people.lookupUri != null) {
            PhoneNumberInteraction.startInteractionForPhoneCall(context, people.lookupUri, false);
        } else {
            String num = DialerUtils.getPhoneNumber(context, people.id);
            if (num != null) {
                Intent intent = IntentProvider
                        .getReturnCallIntentProvider(num)
                        .getIntent(context);
                executeIntent(intent);
            }
        }
        analytics.calledFrom("contacts");
    }

    /**
     * Passes the contact id, primary name and number as extras to the contact info screen.
     */
    @Override
    public void onInfoClicked(PeopleUI people) {
        Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
        intent.putExtra("contact_info", people.id);
        intent.putExtra("contact_info_name", people.namePrimary);
        intent.putExtra("contact_info_alt", people.number);
        startActivity(intent);
    }

    /**
     * Only CALL, SEND_SMS and UPDATE_CONTACT start an intent; other action types fall through
     * without effect, and only CALL is recorded in analytics.
     */
    @Override
    public void onActionClicked(String number, Actions type) {
        switch (type) {
            case CALL:
                Intent intent = new IntentUtil.CallIntentBuilder(number)
                        .setIsVideoCall(false).build();
                DialerUtils.startActivityWithErrorToast(getActivity(), intent);
                analytics.calledFrom("search");
                break;
            case SEND_SMS:
                Intent smsIntent = IntentUtil.getSendSmsIntent(number);
                DialerUtils.startActivityWithErrorToast(getActivity(),
                        smsIntent);
                break;
            case UPDATE_CONTACT:
                Intent addToContactIntent = IntentUtil.getAddToExistingContactIntent(number);
                DialerUtils.startActivityWithErrorToast(getActivity(),
                        addToContactIntent, R.string.activity_not_available);
                break;
        }
    }

    /**
     * A null intent from the provider is skipped.
     */
    private void executeIntent(Intent intent) {
        if (intent != null) {
            DialerUtils.startActivityWithErrorToast(getContext(), intent);
        }
    }

    @Override
    public void onPlayClicked(RecordingUI audioFile) {
        presenter.onPlayClicked(audioFile);
    }

    @Override
    public void onShareClicked(RecordingUI audioFile) {
        presenter.onShareClicked(audioFile);
    }

    @Override
    public boolean onLongClicked(RecordingUI audioFile) {
        presenter.onLongClicked(audioFile);
        return false;
    }

    @Override
    public void onClicked(RecordingUI file) {
        presenter.onClicked(file);
    }

    @Override
    public void onImageClicked(RecordingUI file) {
        // The activity is passed along for whatever the presenter starts from the image tap.
        presenter.onImageClicked(file, getActivity());
    }
}
