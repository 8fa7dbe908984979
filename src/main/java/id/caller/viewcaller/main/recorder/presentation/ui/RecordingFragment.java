/*
 * Shows the call-recording list and passes user actions on to RecordingPresenter. The presenter
 * drives the screen through updateList and updateSelectedList, which feed the RecordingAdapter
 * built in onCreateView; the adapter reports row taps through the OnCallListener methods, which
 * forward them to the presenter. The screen switches among the list, an empty placeholder and an
 * activation prompt that asks for recording permissions, animating the move from prompt to
 * placeholder. The scroll direction toggles the presenter's floating button.
 */
package id.caller.viewcaller.main.recorder.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvolin.record.core.data.CallRecPermissions;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.main.model.RecordingUI;
import id.caller.viewcaller.main.recorder.presentation.presenter.RecordingPresenter;
import id.caller.viewcaller.main.recorder.presentation.view.RecordingView;
import id.caller.viewcaller.util.ButterknifeUtils;
import id.caller.viewcaller.util.PermissionsUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordingFragment extends MvpAppCompatFragment implements RecordingView,
        RecordingAdapter.OnCallListener {

    /**
     * In milliseconds; the transitions use it whole or halved, so 500 gives 250 ms for the shorter
     * fades and for the empty views' start delay.
     */
    private static final int ANIMATION_TIME = 500;

    @InjectPresenter
    RecordingPresenter presenter;

    @BindView(R.id.root) ViewGroup root;
    @BindView(R.id.list) RecyclerView recordingList;

    private Unbinder unbinder;
    private RecordingAdapter adapter;

    @BindView(R.id.btn_activate) View btnActivate;
    @BindView(R.id.activate_image) ImageView activateImage;
    @BindView(R.id.activate_text) TextView activateText;

    /**
     * Order matters: checkAndEnableAnimation reads element 0 of each list, which is the activate
     * button and the empty text.
     */
    @BindViews({R.id.btn_activate, R.id.activate_text, R.id.activate_image}) List<View> activateViews;
    @BindViews({R.id.empty_text, R.id.empty_image}) List<View> emptyViews;

    public static RecordingFragment newInstance() {
        RecordingFragment fragment = new RecordingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The MVP library calls this to get the presenter, which comes from the application's
     * component.
     */
    @ProvidePresenter
    public RecordingPresenter providePresenter() {
        return AndroidApplication.mainComponent()
                .getRecordingPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_recording, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        initializeList();
        return view;
    }

    private void initializeList() {
        // Starts empty; rows arrive through updateList. The sticky header decoration takes its
        // headers from the same adapter.
        adapter = new RecordingAdapter(this, new ArrayList<>());
        recordingList.setLayoutManager(new LinearLayoutManager(getContext()));
        recordingList.setAdapter(adapter);
        recordingList.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        recordingList.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before unbind, because unbinding sets recordingList to null.
        recordingList.removeOnScrollListener(scrollListener);
        unbinder.unbind();
    }

    @Override
    public void updateList(Pair<Boolean, List<RecordingUI>> pair) {
        // first is read as readPhoneState and second as the recordings; if either is null, nothing
        // on screen changes.
        if (pair.first == null || pair.second == null) {
            return;
        }
        boolean readPhoneState = pair.first;
        List<RecordingUI> list = pair.second;
        // Example: readPhoneState false with 3 items still shows the list; true with 0 items shows
        // the empty placeholder; false with 0 items shows the activation prompt.
        if (readPhoneState || list.size() > 0) {
            adapter.update(list);
            if (list.size() > 0) {
                recordingList.setVisibility(View.VISIBLE);
                ButterknifeUtils.setVisibility(activateViews, View.INVISIBLE);
                ButterknifeUtils.setVisibility(emptyViews, View.INVISIBLE);
            } else {
                // must run before the visibilities change, it checks the current state
                checkAndEnableAnimation();
                ButterknifeUtils.setVisibility(activateViews, View.INVISIBLE);
                ButterknifeUtils.setVisibility(emptyViews, View.VISIBLE);
                recordingList.setVisibility(View.INVISIBLE);
            }
        } else {
            ButterknifeUtils.setVisibility(activateViews, View.VISIBLE);
            recordingList.setVisibility(View.INVISIBLE);
            ButterknifeUtils.setVisibility(emptyViews, View.INVISIBLE);
        }
    }

    private void checkAndEnableAnimation() {
        // Animates only when leaving the activation prompt for the empty state, that is, when the
        // button is visible and the empty text hidden; otherwise the visibility changes happen at
        // once.
        if (activateViews.get(0).getVisibility() == View.VISIBLE &&
            emptyViews.get(0).getVisibility() == View.INVISIBLE) {

            Fade fadeInput = new Fade();
            fadeInput.setMode(Fade.MODE_OUT);
            fadeInput.setDuration(ANIMATION_TIME / 2);
            fadeInput.setInterpolator(new FastOutSlowInInterpolator());
            fadeInput.addTarget(activateImage);
            fadeInput.addTarget(activateText);

            Fade fadeButton = new Fade();
            fadeButton.setMode(Fade.MODE_OUT);
            fadeButton.setDuration(ANIMATION_TIME);
            fadeButton.setInterpolator(new DecelerateInterpolator());
            fadeButton.addTarget(btnActivate);

            // Shrinks the button toward 10% of its size; the anticipate interpolator, with tension
            // 1.15, first pulls slightly the other way before shrinking.
            Scale scaleButton = new Scale(0.1F);
            scaleButton.setMode(Fade.MODE_OUT);
            scaleButton.setDuration(ANIMATION_TIME);
            scaleButton.setInterpolator(new AnticipateInterpolator(1.15F));
            scaleButton.addTarget(btnActivate);

            Fade fadeList = new Fade();
            fadeList.setMode(Fade.MODE_IN);
            // Delayed by half the duration so the empty views fade in as the prompt text finishes
            // fading out.
            fadeList.setStartDelay(ANIMATION_TIME / 2);
            fadeList.setDuration(ANIMATION_TIME / 2);
            fadeList.setInterpolator(new DecelerateInterpolator());
            for (View view : emptyViews) {
                fadeList.addTarget(view);
            }

            TransitionSet set = new TransitionSet();
            set.addTransition(fadeInput);
            set.addTransition(fadeButton);
            set.addTransition(fadeList);
            set.addTransition(scaleButton);
            // Records the current state under root and animates to the visibility changes made
            // right after this call returns.
            TransitionManager.beginDelayedTransition(root, set);
        }
    }

    @Override
    public void updateSelectedList(List<RecordingUI> list) {
        // The adapter redraws one row or the whole list, depending on how many rows changed.
        adapter.select(list);
    }

    @OnClick(R.id.btn_activate)
    public void onActivateClicked() {
        // Asks for the call-recording permissions, with a callback that forwards to the presenter.
        PermissionsUtils.askPermissions(getActivity(), CallRecPermissions.CALL_RECORD_PERMISSIONS,
                () -> presenter.onActivateClicked());
    }

    @Override
    public void onPlayClicked(RecordingUI item) {
        presenter.onPlayClicked(item);
    }

    @Override
    public void onShareClicked(RecordingUI item) {
        presenter.onShareClicked(item);
    }

    @Override
    public boolean onLongClicked(RecordingUI item) {
        presenter.onLongClicked(item);
        // Returning true consumes the long press, so it is not also delivered as a plain click.
        return true;
    }

    @Override
    public void onClicked(RecordingUI item) {
        presenter.onClicked(item);
    }

    @Override
    public void onImageClicked(RecordingUI item) {
        presenter.onImageClicked(item, getActivity());
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scrolling down (dy above 0) calls toggleFab(false); scrolling up or a zero delta
            // calls toggleFab(true).
            if (dy > 0) {
                presenter.toggleFab(false);
            } else {
                presenter.toggleFab(true);
            }
        }
    };
}
