/*
 * Screen that asks the user to turn on call recording. Button clicks and the back press go to
 * SetupRecordPresenter, which decides what happens next. When the presenter sends
 * requestRecordPermissions back through the view interface, the fragment asks for the call-record
 * permissions and tells the presenter about a grant. ButterKnife binds the views and the privacy
 * string in onCreateView and releases them in onDestroyView.
 */
package id.caller.viewcaller.features.call_recorder.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvolin.record.core.data.CallRecPermissions;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.features.call_recorder.presentation.presenter.SetupRecordPresenter;
import id.caller.viewcaller.features.call_recorder.presentation.view.SetupRecordView;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.PermissionsUtils;

public class SetupRecordFragment extends MvpAppCompatFragment implements SetupRecordView, BackButtonListener {
    @InjectPresenter SetupRecordPresenter presenter;
    private Unbinder unbinder;

    /**
     * Attaches an empty arguments bundle, so no values are passed into the screen.
     */
    public static SetupRecordFragment newInstance() {
        SetupRecordFragment fragment = new SetupRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    public SetupRecordPresenter providePresenter() {
        // The presenter and its dependencies come from the setupRecComponent held by
        // AndroidApplication, not from this fragment.
        return AndroidApplication.setupRecComponent().getPresenter();
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_setup_record, container, false);
        // Binding must run before the span code below, because it fills privacy and privacyPolicy.
        // The unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        SpannableString spanString = new SpannableString(privacyPolicy);
        // Underlines the whole text: the span runs from 0 to the string's full length, with no
        // flags.
        spanString.setSpan(new UnderlineSpan(), 0, privacyPolicy.length(), 0);
        privacy.setText(spanString);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references and click listeners once the view is destroyed, while the
        // fragment itself may live on.
        unbinder.unbind();
    }

    @Override public void onBackPressed() {
        presenter.exit();
    }

    @OnClick(R.id.btn_enable) public void onEnableClicked() {
        presenter.onEnableClicked();
    }

    @OnClick(R.id.cancel) public void onCancelClicked() {
        presenter.onDismissClicked();
    }

    @OnClick(R.id.privacy) public void onPrivacyPolicyClicked() {
        presenter.onPrivacyPolicyClicked();
    }

    /**
     * Set by ButterKnife in onCreateView and reset to null by unbind, so it is only usable while
     * the view exists.
     */
    @BindView(R.id.privacy) TextView privacy;

    @BindString(R.string.privacy_policy) String privacyPolicy;

    @Override
    public void requestRecordPermissions() {
        FragmentActivity activity = getActivity();
        // The fragment may be detached when the command arrives. With no activity, the request is
        // dropped and the presenter gets no callback.
        if (activity == null) return;

        // Passes the call-record permission set and a callback that notifies the presenter through
        // permissionsGranted.
        PermissionsUtils.askPermissions(activity,
                CallRecPermissions.CALL_RECORD_PERMISSIONS, () -> presenter.permissionsGranted());
    }
}
