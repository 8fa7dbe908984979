/*
 * Turns presses on a twelve-key dialpad into the search query and places a voice call to the typed
 * text. Key, delete and dial clicks edit or read the digits field, and the first two pass its
 * whole text to the presenter. updateQuery writes the field when the query changes from elsewhere.
 * Injection in onCreateView must run before a dial click, because dialing reports the source to
 * analytics. Back press shows the FAB again and leaves through the presenter.
 */
package id.caller.viewcaller.features.dialpad.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dialpad.widget.ResizingTextEditText;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.features.dialpad.presenter.DialpadPresenter;
import id.caller.viewcaller.features.dialpad.view.DialpadMvpView;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.IntentUtil;

import javax.inject.Inject;

/**
 * Dialpad over the search list. Typed keys go to the shared search query, and the digits field
 * follows that query.
 */
public class DialpadFragment extends MvpAppCompatFragment implements DialpadMvpView, BackButtonListener {

    /**
     * Argument keys that newInstance writes and providePresenter reads back.
     */
    private static final String NUMBER = "number";
    private static final String TYPE = "type";

    /**
     * Ids of the twelve buttons that append their own label; all of them share one listener.
     */
    private static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.star, R.id.pound};

    @Inject
    AnalyticsCenter analytics;

    @InjectPresenter
    DialpadPresenter presenter;

    private ResizingTextEditText digits;

    public static DialpadFragment newInstance(String number, int type) {
        DialpadFragment fragment = new DialpadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NUMBER, number);
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The search screen has built the search component already, so this presenter shares its
     * query with the search presenter.
     */
    @ProvidePresenter
    public DialpadPresenter providePresenter() {
        // Defaults used when there are no arguments or a key is absent: an empty number and type
        // 0.
        String number = "";
        int type = 0;

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(NUMBER)) number = bundle.getString(NUMBER);
            if (bundle.containsKey(TYPE)) type = bundle.getInt(TYPE);
        }
        return AndroidApplication.searchComponent(number, type, true).getDialpadPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fmt_dialpad, container, false);

        // Fills analytics before any click listener is set, so onDialClicked never sees it unset.
        AppComponent.get().inject(this);

        digits = (ResizingTextEditText) result.findViewById(R.id.digits);
        for (int key : KEYS) {
            result.findViewById(key).setOnClickListener(this::onKeyClicked);
        }
        result.findViewById(R.id.delete_button).setOnClickListener(view -> onDeleteClicked());
        result.findViewById(R.id.dial_button).setOnClickListener(view -> onDialClicked());

        return result;
    }

    private void onKeyClicked(View key) {
        // The button's label is appended, and the whole field, not the single key, becomes the
        // query: pressing "5" after "12" sends "125".
        digits.append(((TextView) key).getText());
        presenter.setSearch(digits.getText().toString());
    }

    private void onDeleteClicked() {
        Editable text = digits.getText();
        // An empty field is left alone and no query is sent; otherwise the last character goes, so
        // "125" becomes "12" and that is sent.
        if (text.length() > 0) {
            text.delete(text.length() - 1, text.length());
            presenter.setSearch(text.toString());
        }
    }

    private void onDialClicked() {
        String number = digits.getText().toString();
        // An empty field places no call and logs no analytics event.
        if (number.isEmpty()) return;
        Intent intent = new IntentUtil.CallIntentBuilder(number).setIsVideoCall(false).build();
        DialerUtils.startActivityWithErrorToast(getActivity(), intent);
        // The analytics event is sent after the call activity has been started.
        analytics.calledFrom("dialpad");
    }

    @Override
    public void updateQuery(String query) {
        // Only a query that differs is set, so the text typed here is not written again.
        if (!digits.getText().toString().equals(query)) {
            digits.setText(query);
        }
    }

    /**
     * The dialpad was added on the back stack, so leaving pops it off; the FAB shows again.
     */
    @Override
    public void onBackPressed() {
        presenter.toggleFab(true);
        presenter.exit();
    }
}
