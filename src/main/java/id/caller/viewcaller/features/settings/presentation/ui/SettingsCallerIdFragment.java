/*
 * Shows the caller ID settings: a switch and a timeout row whose state the presenter pushes in
 * through the SettingsCallerIdView methods. Clicks go to SettingsCallerIdPresenter, which answers
 * with setShowAfterCall, setTimeout or showSeekBarDialog. The shown timeout is kept as the tag of
 * subtextTimeout, and the timeout click reads it back from there, so it depends on setTimeout
 * having run first. Views, strings, colors and drawables are bound in onCreateView and released in
 * onDestroyView, so view methods only work between those two calls. A value picked in
 * SeekBarDialog returns through valueSelected and goes to the presenter with its tag.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.kyleduo.switchbutton.SwitchButton;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCallerIdPresenter;
import id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView;
import id.caller.viewcaller.navigation.BackButtonListener;

@SuppressWarnings("WeakerAccess")
public class SettingsCallerIdFragment extends MvpAppCompatFragment implements
        SettingsCallerIdView,
        BackButtonListener,
        SeekBarDialog.SeekBarDialogListener {

    /**
     * Assigned by the Moxy presenter binder from providePresenter; package-private so that binder
     * can write it.
     */
    @InjectPresenter
    SettingsCallerIdPresenter presenter;

    /**
     * Set when ButterKnife.bind runs in onCreateView and set back to null on unbind.
     */
    @BindView(R.id.switch_show_after_call) SwitchButton btnShowAfterCall;
    @BindView(R.id.btn_timeout) View btnTimeout;
    @BindView(R.id.text_timeout) TextView textTimeout;
    @BindView(R.id.subtext_timeout) TextView subtextTimeout;
    @BindView(R.id.icon_timeout) ImageView imageTimeout;
    /**
     * Read once at bind time: seconds follows the number in setTimeout, and setTimeout is passed
     * to SeekBarDialog.
     */
    @BindString(R.string.seconds) String seconds;
    @BindString(R.string.set_timeout) String setTimeout;
    @BindString(R.string.disabled) String disabled;
    @BindDrawable(R.drawable.ic_settings_timeout_enabled) Drawable iconActive;
    @BindDrawable(R.drawable.ic_settings_timeout_disabled) Drawable iconDisabled;
    /**
     * Both disabled colors come from the same grayDisabled resource, so main and sub text match
     * when the row is off.
     */
    @BindColor(R.color.black) int mainTextActiveColor;
    @BindColor(R.color.grayText) int subTextActiveColor;
    @BindColor(R.color.grayDisabled) int mainTextDisabledColor;
    @BindColor(R.color.grayDisabled) int subTextDisabledColor;

    /**
     * Kept from onCreateView so onDestroyView can release the bindings.
     */
    private Unbinder unbinder;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static SettingsCallerIdFragment newInstance() {
        SettingsCallerIdFragment fragment = new SettingsCallerIdFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moxy calls this instead of constructing the presenter itself.
     */
    @ProvidePresenter
    public SettingsCallerIdPresenter providePresenter() {
        return AndroidApplication.settingsComponent().getCallerIdPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fmt_settings_callerid, container, false);
        // Binding must happen before any view method runs, since the view fields are null until
        // then.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws IllegalStateException if unbound twice, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_timeout)
    public void onTimeoutClicked() {
        // Takes the current timeout from the tag written by setTimeout, not from the shown text;
        // before setTimeout runs the tag is null.
        presenter.onTimeoutClicked((Integer) subtextTimeout.getTag());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_show_after_call)
    public void onShowAfterCallClicked() {
        // Sends the switch state as it is at the moment of the click.
        presenter.onShowAfterCallClicked(btnShowAfterCall.isChecked());
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        // The on-screen back button and the BackButtonListener path both end here, leaving
        // navigation to the presenter.
        presenter.exit();
    }

    @Override
    public void setShowAfterCall(boolean show, boolean immediately) {
        // immediately selects setCheckedImmediately, which changes the switch without its
        // animation; otherwise setChecked animates.
        if (immediately) btnShowAfterCall.setCheckedImmediately(show);
        else btnShowAfterCall.setChecked(show);

        // The timeout row takes clicks and focus only while the switch is on, so onTimeoutClicked
        // cannot fire while it is off.
        btnTimeout.setClickable(show);
        btnTimeout.setFocusable(show);

        // Colors and icon follow the clickable state, so the row looks disabled whenever it cannot
        // be used.
        if (show) {
            subtextTimeout.setTextColor(subTextActiveColor);
            textTimeout.setTextColor(mainTextActiveColor);
            imageTimeout.setImageDrawable(iconActive);
        }

        else {
            subtextTimeout.setTextColor(subTextDisabledColor);
            textTimeout.setTextColor(mainTextDisabledColor);
            imageTimeout.setImageDrawable(iconDisabled);
        }
    }

    @Override
    public void setTimeout(int timeout) {
        String text;
        // Positive values show the number plus the seconds string, e.g. 5 gives "5 " + seconds;
        // zero or negative shows the disabled string.
        if (timeout > 0) text = timeout + " " + seconds;
        else text = disabled;

        subtextTimeout.setText(text);
        // The raw int is stored, boxed, as the tag so onTimeoutClicked can cast it back; the
        // disabled text holds no number to parse.
        subtextTimeout.setTag(timeout);
    }

    @Override
    public void showSeekBarDialog(int value, String item) {
        // Passes this fragment as the listener so the chosen value comes back through
        // valueSelected.
        SeekBarDialog.newInstance(value, item, setTimeout)
                .show(getFragmentManager(), "notifications_dialog", this);
    }

    @Override
    public void valueSelected(int value, String tag) {
        // The tag goes back with the value so the presenter can tell which dialog answered.
        presenter.seekBarDialogSelected(value, tag);
    }
}
