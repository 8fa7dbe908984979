/*
 * Shows the animated permission tutorial and carries out the requests its presenter asks for. The
 * action button forwards to the presenter, which calls back requestOppoPermission or
 * requestAutostart. The autostart path reaches presenter.autostartRequested either from
 * onActivityResult or from the failure branch. Views are bound in onCreateView and released in
 * onDestroyView, and the presenter is taken from the tutorial component.
 */
package id.caller.viewcaller.features.splash.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.features.splash.presenter.TutorialPresenter;
import id.caller.viewcaller.features.splash.view.TutorialView;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.PermissionsUtils;

import timber.log.Timber;

public class TutorialFragment extends MvpAppCompatFragment implements TutorialView, BackButtonListener {

    /**
     * Any result for this code counts as completion; onActivityResult does not check resultCode.
     */
    private static final int REQUEST_AUTOSTART = 1;

    private Unbinder unbinder;
    @BindView(R.id.gif_frame)
    ImageView frame;

    @InjectPresenter
    TutorialPresenter presenter;

    public static TutorialFragment newInstance() {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    public TutorialPresenter providePresenter() {
        // The tutorial component must exist when the library asks for the presenter; the presenter
        // clears it in its onDestroy.
        return AndroidApplication.tutorialComponent().getTutorialPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_animated_tutorial, container, false);
        // Binding must happen before initializeGif, since it loads into frame.
        unbinder = ButterKnife.bind(this, view);
        initializeGif(view);
        return view;
    }

    private void initializeGif(View view) {
        // Boxing the id selects Glide's resource-id load, and asGif decodes it as an animation.
        Glide.with(view).asGif().load(Integer.valueOf(R.drawable.gif_permission)).into(frame);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_action)
    public void onActionClicked() {
        presenter.onActionClicked();
    }

    @Override
    public void requestAutostart(Intent intent) {
        try {
            // A null intent is turned into an exception so it takes the same fallback as an intent
            // no activity can handle.
            if (intent == null) {
                throw new NullPointerException();
            }
            startActivityForResult(intent, REQUEST_AUTOSTART);
        } catch (Exception e) {
            // This fallback tells the user, still marks autostart as handled so the tutorial
            // finishes, and reports the error along with the manufacturer.
            Toast.makeText(getActivity(), getString(R.string.autostart_was_not_found), Toast.LENGTH_LONG).show();
            presenter.autostartRequested();
            Timber.e(e);
            Crashlytics.setString("Device", Build.MANUFACTURER);
            Crashlytics.logException(e);
        }
    }

    @Override
    public void requestOppoPermission() {
        FragmentActivity activity = getActivity();
        // Without an attached activity the request is dropped and the presenter gets no callback.
        if (activity == null) {
            return;
        }

        // The callback carries no result; the presenter re-checks the permissions itself in
        // permissionsOppoChecked.
        PermissionsUtils.askPermissionsWithoutBlock(activity, PermissionsHelper.OPPO_PERMISSIONS,
                () -> presenter.permissionsOppoChecked());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_AUTOSTART:
                presenter.autostartRequested();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter, which calls the router's exit.
        presenter.exit();
    }
}
