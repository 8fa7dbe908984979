/*
 * A screen fragment that hands each button tap to a SettingsPresenter and keeps no logic of its
 * own. Moxy takes the presenter from providePresenter, which asks the application's settings
 * component. ButterKnife wires the click handlers when the view is created and releases them when
 * the view is destroyed. The rate-us dialog is offered in two ways: automatically on first
 * creation with false, and on demand from the rate button with true. Both the on-screen back
 * button and the system back key end in the presenter's exit.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsPresenter;
import id.caller.viewcaller.features.settings.presentation.view.SettingsView;
import id.caller.viewcaller.navigation.BackButtonListener;

/**
 * Root settings screen: one row per sub-screen, the privacy policy link and the rate-us dialog.
 */
public class SettingsFragment extends MvpAppCompatFragment implements SettingsView, BackButtonListener {

    /**
     * Filled by the generated Moxy binder during super.onCreate, so it can be used from onCreate
     * onwards.
     */
    @InjectPresenter
    SettingsPresenter presenter;

    /**
     * Set in onCreateView and released in onDestroyView, so it tracks only the current view.
     */
    private Unbinder unbinder;

    /**
     * The arguments bundle is empty because the screen takes no parameters.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @ProvidePresenter
    public SettingsPresenter providePresenter() {
        // Called through the generated binder when Moxy needs a new presenter instance.
        return AndroidApplication.settingsComponent().getSettingsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs Moxy's delegate, which injects presenter, so it must come before the
        // presenter call below.
        super.onCreate(savedInstanceState);
        // Opening the settings offers the rate-us dialog when it is due (not in the first session,
        // 24 hours apart, until the user rated or wrote feedback).
        if (savedInstanceState == null) presenter.showRateUs(getActivity(), false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view can be collected, while the fragment and
        // its presenter live on.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_rateus)
    public void onRateClicked() {
        // true marks a request made by the user, unlike the automatic offer from onCreate, which
        // passes false.
        presenter.showRateUs(getActivity(), true);
    }

    @OnClick(R.id.btn_privacy)
    public void onPrivacyClicked() {
        presenter.onPrivacyClicked();
    }

    @OnClick(R.id.btn_recorder)
    public void onRecorderClicked() {
        presenter.onRecorderClicked();
    }

    @OnClick(R.id.btn_notif)
    public void onNotificationClicked() {
        presenter.onNotificationClicked();
    }

    @OnClick(R.id.btn_customization)
    public void onCustomizationClicked() {
        presenter.onCustomizationClicked();
    }

    @OnClick(R.id.btn_callerid)
    public void onCallerIdClicked() {
        presenter.onCallerIdClicked();
    }

    /**
     * The on-screen back button and the system back key, delivered through BackButtonListener,
     * both leave through the presenter.
     */
    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        presenter.exit();
    }
}
