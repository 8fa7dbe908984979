/*
 * Shows a dialog with a seek bar for choosing a number of seconds, where small values mean the
 * setting is off. newInstance stores the starting value, a type string and an optional title in
 * the arguments. onCreateView binds views and string resources, reads those arguments, then sets
 * the bar's progress after attaching the change listener. On OK the progress is normalised and, if
 * it differs from the starting value, reported with the type string to the listener supplied in
 * show(). OK, cancel and back all dismiss the dialog.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import id.caller.viewcaller.R;
import id.caller.viewcaller.navigation.BackButtonListener;

import timber.log.Timber;

public class SeekBarDialog extends AppCompatDialogFragment implements BackButtonListener,
	SeekBar.OnSeekBarChangeListener {

	@BindView(R.id.root)
	ConstraintLayout root;
	@BindView(R.id.seekbar)
	SeekBar seekBar;
	@BindView(R.id.text_value)
	TextView textValue;
	@BindView(R.id.title)
	TextView titleView;
	@BindString(R.string.seconds_symbol)
	String seconds;
	@BindString(R.string.disabled)
	String disabled;
	@BindString(R.string.set_value)
	String defaultTitle;
	private SeekBarDialogListener listener;
	private static final String START_VALUE = "start_value";
	private static final String TITLE = "title";
	private static final String TYPE = "type";
	/**
	 * Values up to and including this count as disabled: the label shows the disabled text and OK
	 * reports 0.
	 */
	private static final int MINIMAL_VALUE = 5;
	private int startValue;
	private String settingsType;
	private Unbinder unbinder;
	private String title;


	/**
	 * A null title leaves TITLE out of the Bundle, so initializeValues falls back to the default
	 * title string.
	 */
	public static SeekBarDialog newInstance(int current,
	                                        String type,
	                                        @Nullable String title) {
		SeekBarDialog fragment = new SeekBarDialog();
		Bundle bundle = new Bundle();
		bundle.putInt(START_VALUE, current);
		bundle.putString(TYPE, type);
		if (title != null) {
			bundle.putString(TITLE, title);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fmt_dialog_seekbar, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Runs after ButterKnife.bind because the fallback title, defaultTitle, is a bound string
		// resource.
		initializeValues();
		// The listener is attached before setProgress, so a change made by the initial value
		// updates the label.
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setProgress(startValue);
		titleView.setText(title);
		return view;
	}

	private void initializeValues() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			startValue = arguments.getInt(START_VALUE);
			settingsType = arguments.getString(TYPE);
			title = arguments.getString(TITLE, defaultTitle);
		}
	}

	@Override public void onResume() {
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes(params);
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * Stores the listener in a field only; it is not part of the arguments.
	 */
	public void show(FragmentManager manager, String tag, SeekBarDialogListener listener) {
		setListener(listener);
		super.show(manager, tag);
	}

	public void setListener(SeekBarDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		Timber.i("SeekbarDialog/ progress changed %s", progress);
		// Example: progress 6 shows "6" followed by the seconds symbol; progress 5 or below shows
		// the disabled text.
		if (progress > MINIMAL_VALUE) {
			textValue.setText(String.valueOf(progress) + seconds);
		} else {
			textValue.setText(disabled);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@OnClick(R.id.btn_ok)
	public void onOkClicked() {
		int progress = seekBar.getProgress();
		// Example: progress 3 becomes 0, while progress 30 stays 30.
		progress = (progress > MINIMAL_VALUE) ? progress : 0;
		// Nothing is reported when the normalised value equals the start value, e.g. start 0 with
		// progress 4, or when no listener was set.
		if (progress != startValue && listener != null) {
			listener.valueSelected(progress, settingsType);
		}
		dismiss();
	}

	/**
	 * Bound to the cancel button as well as the back key, so both just close without reporting.
	 */
	@OnClick(R.id.btn_cancel)
	@Override
	public void onBackPressed() {
		dismiss();
	}

	public interface SeekBarDialogListener {
		void valueSelected(int value, String type);
	}
}
