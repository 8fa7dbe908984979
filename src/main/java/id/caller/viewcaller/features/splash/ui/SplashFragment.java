/*
 * Shows the onboarding screen, while SplashPresenter decides which grant to ask for next. A tap on
 * continue goes to the presenter, which calls back requestPermissions, requestDraw or
 * requestBatteryOptimization. The last two open a system settings screen for this package under a
 * request code. onActivityResult maps that code back to drawRequested or batteryRequested. Runtime
 * permissions report success through a callback into permissionsGranted. The presenter is injected
 * by Moxy from the splash component, and back is handed to its exit.
 */
package id.caller.viewcaller.features.splash.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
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
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.features.splash.presenter.SplashPresenter;
import id.caller.viewcaller.features.splash.view.SplashView;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.PermissionsUtils;

/**
 * Asks, step by step as the presenter decides, for the app permissions, drawing over other apps
 * and leave from battery optimization.
 */
public class SplashFragment extends MvpAppCompatFragment implements SplashView, BackButtonListener {

    /**
     * Request codes let onActivityResult tell which settings screen returned, so the two must
     * differ.
     */
    private static final int REQUEST_DRAW = 1;
    private static final int REQUEST_BATTERY = 2;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @InjectPresenter
    SplashPresenter presenter;

    public static SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    public SplashPresenter providePresenter() {
        // Called through the generated binder when Moxy needs a new presenter instance.
        return AndroidApplication.splashComponent().getSplashPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_splash, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references while the fragment and presenter live on.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_continue)
    public void onContinueClicked() {
        presenter.onContinueClicked();
    }

    @Override
    public void requestPermissions() {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity to ask with, so the request is dropped and the
        // presenter hears nothing back.
        if (activity == null) {
            return;
        }

        // The presenter goes on only when every permission is granted.
        PermissionsUtils.askPermissions(activity, PermissionsHelper.APP_PERMISSIONS,
                () -> presenter.permissionsGranted());
    }

    @Override
    public void requestDraw() {
        // Opens the overlay permission page for this app, and its return arrives in
        // onActivityResult under REQUEST_DRAW.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri()), REQUEST_DRAW);
    }

    @Override
    public void requestBatteryOptimization() {
        // Opens the battery optimization request for this app, and its return arrives under
        // REQUEST_BATTERY.
        startActivityForResult(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri()), REQUEST_BATTERY);
    }

    private Uri packageUri() {
        // A "package:" URI followed by the app's package name points the settings screen at this
        // app; requireContext throws if the fragment is detached.
        return Uri.parse("package:" + requireContext().getPackageName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so the presenter is told whenever the screen returns,
        // whatever the user chose there.
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code falls through with no presenter call.
        switch (requestCode) {
            case REQUEST_DRAW:
                presenter.drawRequested();
                break;
            case REQUEST_BATTERY:
                presenter.batteryRequested();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        presenter.exit();
    }
}
