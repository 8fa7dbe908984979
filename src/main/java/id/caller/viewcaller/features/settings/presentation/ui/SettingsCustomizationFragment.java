/*
 * Shows three settings: startup screen, name format and sort order. The presenter pushes int codes
 * through setStartupScreen, setNameFormat and setSortBy, which map each code to a label and store
 * the raw code as that TextView's tag. The row click handlers read the tags back and hand them to
 * the presenter, which can reply with showDialog. The RadioButtonsDialog returns the chosen id and
 * its tag through itemSelected, which passes both straight to the presenter. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCustomizationPresenter;
import id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView;
import id.caller.viewcaller.navigation.BackButtonListener;

import java.util.ArrayList;

public class SettingsCustomizationFragment extends MvpAppCompatFragment implements
        SettingsCustomizationView,
        BackButtonListener,
        RadioButtonsDialog.RadioButtonsListener {

    /**
     * Assigned by the Moxy presenter binder; package-private so that binder can write it.
     */
    @InjectPresenter
    SettingsCustomizationPresenter presenter;

    /**
     * Each TextView both shows the current choice and keeps its int code as the tag.
     */
    @BindView(R.id.subtext_screen) TextView startUpScreen;
    @BindView(R.id.subtext_format) TextView nameFormat;
    @BindView(R.id.subtext_sort) TextView sortBy;

    private Unbinder unbinder;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static SettingsCustomizationFragment newInstance() {
        SettingsCustomizationFragment fragment = new SettingsCustomizationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @ProvidePresenter
    public SettingsCustomizationPresenter providePresenter() {
        return AndroidApplication.settingsComponent().getCustomizationPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fmt_settings_customization, container, false);
        // Binding must come before any view method, since the TextView fields are null until then.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding throws IllegalStateException if unbound twice, so this must pair with one
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        // Navigation is left to the presenter, whether the press comes from the button or from
        // BackButtonListener.
        presenter.exit();
    }

    @Override
    public void setStartupScreen(int start) {
        String text;
        switch (start) {
            case SettingsContract.FAVORITES:
                text = getString(R.string.favorites);
                break;
            case SettingsContract.CONTACTS:
                text = getString(R.string.contacts);
                break;
            case SettingsContract.RECORDER:
                text = getString(R.string.recorder);
                break;

            case SettingsContract.RECENTS:
            default:
                text = getString(R.string.recent);
        }

        startUpScreen.setText(text);
        startUpScreen.setTag(start);
    }

    @Override
    public void setNameFormat(int format) {
        String text;
        switch (format) {
            case SettingsContract.LAST_NAME:
                text = getString(R.string.last_name_first);
                break;

            case SettingsContract.FIRST_NAME:
            default:
                text = getString(R.string.first_name_first);
        }

        nameFormat.setText(text);
        nameFormat.setTag(format);
    }

    @Override
    public void setSortBy(int sort) {
        String text;
        switch (sort) {
            case SettingsContract.LAST_NAME:
                text = getString(R.string.last_name);
                break;

            case SettingsContract.FIRST_NAME:
            default:
                text = getString(R.string.first_name);
        }

        sortBy.setText(text);
        sortBy.setTag(sort);
    }

    @OnClick(R.id.btn_screen)
    @SuppressWarnings("unused")
    public void onScreenClicked() {
        // Reads the tag written by setStartupScreen; before that runs the tag is null.
        presenter.onScreenClicked((Integer) startUpScreen.getTag());
    }

    @OnClick(R.id.btn_format)
    @SuppressWarnings("unused")
    public void onNameFormatClicked() {
        // The code comes from the tag set in setNameFormat, not from the label.
        presenter.onNameFormatClicked((Integer) nameFormat.getTag());
    }

    @OnClick(R.id.btn_sort)
    @SuppressWarnings("unused")
    public void onSortByClicked() {
        // The code comes from the tag set in setSortBy.
        presenter.onSortByClicked((Integer) sortBy.getTag());
    }

    @Override
    public void itemSelected(int id, String tag) {
        // The tag lets the presenter tell which of the three dialogs answered.
        presenter.dialogItemSelected(id, tag);
    }

    @Override
    public void showDialog(ArrayList<RadioItem> list, int selected, String tag) {
        // Registers this fragment as the listener so the choice returns through itemSelected.
        RadioButtonsDialog.newInstance(list, selected, tag)
                .show(getFragmentManager(), "customiz_dialog", this);
    }
}
