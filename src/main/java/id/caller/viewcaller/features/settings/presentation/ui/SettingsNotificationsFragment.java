/*
 * Shows four switches for incoming, outgoing, contacts and missed calls, and forwards each row tap
 * to SettingsNotificationsPresenter together with that switch's current state. The presenter
 * answers through the SettingsNotificationsView setters, which move the switches either with or
 * without animation. ButterKnife fills the switch fields and click handlers in onCreateView and
 * clears them in onDestroyView, so the setters work only between those two calls. Both the
 * on-screen back button and the BackButtonListener callback end in presenter.exit.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsNotificationsPresenter;
import id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView;
import id.caller.viewcaller.navigation.BackButtonListener;

public class SettingsNotificationsFragment extends MvpAppCompatFragment
        implements SettingsNotificationsView, BackButtonListener {

    @InjectPresenter
    SettingsNotificationsPresenter presenter;

    @BindView(R.id.switch_incoming)
    SwitchButton btnIncoming;

    @BindView(R.id.switch_outgoing)
    SwitchButton btnOutgoing;

    @BindView(R.id.switch_contacts)
    SwitchButton btnContacts;

    @BindView(R.id.switch_missed)
    SwitchButton btnMissed;



    private Unbinder unbinder;

    /**
     * The bundle is empty and nothing in this class reads arguments back.
     */
    public static SettingsNotificationsFragment newInstance() {
        SettingsNotificationsFragment fragment = new SettingsNotificationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @ProvidePresenter
    public SettingsNotificationsPresenter providePresenter() {
        // Called by the presenter binder when the library needs a fresh presenter, so the instance
        // comes from the application's settings component rather than from a constructor.
        return AndroidApplication.settingsComponent().getNotificationsPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_settings_notifications, container, false);
        // The unbinder is kept for onDestroyView; binding throws if the inflated layout lacks any
        // of the bound ids.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the switch fields are null, so a setter called by the presenter before the
        // next onCreateView would throw NullPointerException.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        presenter.exit();
    }

    /**
     * The click arrives on the row button, not the switch; nothing here toggles the switch, so the
     * presenter gets the state before the tap and replies through setIncoming.
     */
    @OnClick(R.id.btn_incoming)
    public void onIncomingClicked() {
        presenter.onIncomingClicked(btnIncoming.isChecked());
    }

    @OnClick(R.id.btn_outgoing)
    public void onOutgoingClicked() {
        presenter.onOutgoingClicked(btnOutgoing.isChecked());
    }

    @OnClick(R.id.btn_contacts)
    public void onContactsClicked() {
        presenter.onContactsClicked(btnContacts.isChecked());
    }

    @OnClick(R.id.btn_missed)
    public void onMissedClicked() {
        presenter.onMissedClicked(btnMissed.isChecked());
    }

    @Override
    public void setIncoming(boolean state, boolean immediate) {
        // The immediate flag selects setCheckedImmediately, which jumps to the new state without
        // the slide animation; setChecked animates. The other three setters follow the same rule.
        if (immediate) {
            btnIncoming.setCheckedImmediately(state);
        } else {
            btnIncoming.setChecked(state);
        }
    }

    @Override
    public void setOutgoing(boolean state, boolean immediate) {
        if (immediate) {
            btnOutgoing.setCheckedImmediately(state);
        } else {
            btnOutgoing.setChecked(state);
        }
    }

    @Override
    public void setContacts(boolean state, boolean immediate) {
        if (immediate) {
            btnContacts.setCheckedImmediately(state);
        } else {
            btnContacts.setChecked(state);
        }
    }

    @Override
    public void setMissed(boolean state, boolean immediate) {
        if (immediate) {
            btnMissed.setCheckedImmediately(state);
        } else {
            btnMissed.setChecked(state);
        }
    }
}
