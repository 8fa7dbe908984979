/*
 * Settings screen for call recording: a switch that enables recording, a row that picks the
 * recording method, and a text that shows a path. Taps go to SettingsRecorderPresenter, which
 * drives the screen back through setRecorder, setRecordMethod, setPath, showDialog and
 * requestPermissions. setRecordMethod stores the current method number as a tag on the method
 * subtext, and onRecordMethodClicked reads it back, so that setter must run before the row can be
 * tapped. Choices in the radio dialog return through itemSelected. ButterKnife binds views,
 * colours and drawables in onCreateView and clears the views in onDestroyView.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvolin.record.core.data.CallRecPermissions;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.kyleduo.switchbutton.SwitchButton;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsRecorderPresenter;
import id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.PermissionsUtils;

import java.util.ArrayList;

public class SettingsRecorderFragment extends MvpAppCompatFragment
        implements SettingsRecorderView, BackButtonListener,
        RadioButtonsDialog.RadioButtonsListener {

    @InjectPresenter
    SettingsRecorderPresenter presenter;

    /**
     * The icons and the four colours below are swapped by setRecorder to draw the method row as
     * enabled or disabled.
     */
    @BindDrawable(R.drawable.ic_record_method)
    Drawable iconActive;

    @BindDrawable(R.drawable.ic_record_method_disabled)
    Drawable iconDisabled;

    @BindColor(R.color.black)
    int mainTextActiveColor;

    @BindColor(R.color.grayText)
    int subTextActiveColor;

    @BindColor(R.color.grayDisabled)
    int mainTextDisabledColor;

    /**
     * This uses the same colour resource as mainTextDisabledColor, so disabled main text and
     * subtext look identical.
     */
    @BindColor(R.color.grayDisabled)
    int subTextDisabledColor;

    @BindView(R.id.switch_recorder)
    SwitchButton switchRecorder;

    @BindView(R.id.btn_method)
    View btnMethod;

    @BindView(R.id.icon_method)
    ImageView recordMethodIcon;

    @BindView(R.id.text_method)
    TextView recordMethodMainText;

    @BindView(R.id.subtext_method)
    TextView recordMethodSubText;

    @BindView(R.id.subtext_path)
    TextView pathText;


    private Unbinder unbinder;

    public static SettingsRecorderFragment newInstance() {
        SettingsRecorderFragment fragment = new SettingsRecorderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @ProvidePresenter
    public SettingsRecorderPresenter providePresenter() {
        return AndroidApplication.settingsComponent().getRecorderPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_settings_recorder, container, false);
        // The returned unbinder is kept for onDestroyView; binding throws if any bound id is
        // missing from the layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so presenter callbacks that reach the setters
        // before the next onCreateView would throw.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_recorder)
    public void onRecorderClicked() {
        // The tap lands on the row, not on the switch, so the presenter receives the state from
        // before the tap and answers through setRecorder.
        presenter.onRecorderClicked(switchRecorder.isChecked());
    }

    @OnClick(R.id.btn_method)
    public void onRecordMethodClicked() {
        // The tag is set only by setRecordMethod; this call depends on that setter having already
        // run for the current view.
        presenter.onRecordMethodClicked((Integer) recordMethodSubText.getTag());
    }

    @Override
    public void requestPermissions() {
        FragmentActivity activity = getActivity();
        // getActivity returns null when the fragment is detached; the request is then dropped and
        // permissionsGranted is not called.
        if (activity == null) {
            return;
        }

        // Passes presenter.permissionsGranted as the callback, so PermissionsUtils decides when
        // the presenter hears the outcome.
        PermissionsUtils.askPermissions(activity, CallRecPermissions.CALL_RECORD_PERMISSIONS,
                () -> presenter.permissionsGranted());
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        presenter.exit();
    }

    @Override
    public void setRecorder(boolean state, boolean immediate) {
        // immediate skips the switch's slide animation by calling setCheckedImmediately;
        // setChecked animates.
        if (immediate) {
            switchRecorder.setCheckedImmediately(state);
        } else {
            switchRecorder.setChecked(state);
        }
        // Record method can only be changed while the recorder is enabled
        btnMethod.setClickable(state);
        // Focusability follows clickability, so a disabled row cannot take focus either.
        btnMethod.setFocusable(state);
        // Enabled shows black main text, grayText subtext and the normal icon; disabled shows
        // grayDisabled for both texts plus the disabled icon.
        if (state) {
            recordMethodSubText.setTextColor(subTextActiveColor);
            recordMethodMainText.setTextColor(mainTextActiveColor);
            recordMethodIcon.setImageDrawable(iconActive);
        } else {
            recordMethodSubText.setTextColor(subTextDisabledColor);
            recordMethodMainText.setTextColor(mainTextDisabledColor);
            recordMethodIcon.setImageDrawable(iconDisabled);
        }
    }

    @Override
    public void setPath(String path) {
        pathText.setText(path);
    }

    @Override
    public void setRecordMethod(int method) {
        String title;
        // Only 0 maps to the media recorder title; any other value, for example 1 or 7, shows the
        // audio recorder title.
        if (method == 0) {
            title = getString(R.string.media_recorder);
        } else {
            title = getString(R.string.audio_recorder);
        }
        recordMethodSubText.setText(title);
        // The int is autoboxed into an Integer tag, which onRecordMethodClicked casts back.
        recordMethodSubText.setTag(method);
    }

    @Override
    public void showDialog(ArrayList<RadioItem> items, int selected, String title) {
        // Passing this as the listener routes the user's choice back through itemSelected;
        // "recorder_dialog" is the fragment-manager tag.
        RadioButtonsDialog.newInstance(items, selected, title)
                .show(getFragmentManager(), "recorder_dialog", this);

    }

    @Override
    public void itemSelected(int index, String title) {
        // The index and title go to the presenter unchanged.
        presenter.dialogItemSelected(index, title);
    }
}
