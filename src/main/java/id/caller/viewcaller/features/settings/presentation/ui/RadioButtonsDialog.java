/*
 * Shows a single-choice dialog of radio buttons built at runtime from a list of RadioItem values
 * passed through fragment arguments. newInstance packs the items, the preselected id and a type
 * string into a Bundle. onCreateView binds views, unpacks those arguments, creates one button per
 * item inside the buttons container, then sets their layout direction. A click on a button other
 * than the preselected one re-checks the buttons and reports the item's id and the type string to
 * the RadioButtonsListener given in show(); every click then dismisses the dialog.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import id.caller.viewcaller.R;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.util.DirectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonsDialog extends AppCompatDialogFragment implements BackButtonListener,
	View.OnClickListener {

	@BindView(R.id.root)
	ConstraintLayout root;
	@BindView(R.id.buttons)
	LinearLayout buttons;
	@BindDimen(R.dimen.radio_height)
	int height;
	private RadioButtonsListener listener;
	private static final String CHECKED = "checked";
	private static final String ITEMS = "items";
	private static final String TYPE = "type";
	private List<RadioItem> items;
	private int checked;
	private String settingsType;
	private List<RadioButton> views;
	private Unbinder unbinder;

	/**
	 * checked is an item id, not a list position. The type string comes back untouched with the
	 * selection, so one listener can serve several dialogs.
	 */
	public static RadioButtonsDialog newInstance(ArrayList<RadioItem> items,
	                                             int checked,
	                                             String type) {
		RadioButtonsDialog fragment = new RadioButtonsDialog();
		Bundle bundle = new Bundle();
		bundle.putInt(CHECKED, checked);
		bundle.putParcelableArrayList(ITEMS, items);
		bundle.putString(TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fmt_dialog_radio_buttons, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Must follow binding and precede initializeViews, which reads items and checked and fills
		// the bound buttons container.
		initializeValues();
		views = initializeViews(view.getContext());
		initializeDirection();
		return view;
	}

	private List<RadioButton> initializeViews(Context context) {
		List<RadioButton> btns = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			RadioItem item = items.get(i);
			RadioButton button = new RadioButton(context);
			button.setHeight(height);
			button.setText(item.textId);
			// The tag carries the RadioItem so onClick can recover its id from the clicked view.
			button.setTag(item);
			button.setOnClickListener(this);
			// Only a button whose item id equals the preselected id starts checked; if no item
			// matches, none is checked.
			if (item.id == checked) {
				button.setChecked(true);
			}
			buttons.addView(button);
			btns.add(button);
		}
		return btns;
	}

	/**
	 * Every button gets the layout direction opposite to the app's current one, with text aligned
	 * to the view's end; for example, in a left-to-right app each button is laid out
	 * right-to-left.
	 */
	private void initializeDirection() {
		for (RadioButton button : views) {
			button.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
		}
		if (DirectionUtils.isRtl()) {
			setDirection(views, ViewCompat.LAYOUT_DIRECTION_LTR);
		} else {
			setDirection(views, ViewCompat.LAYOUT_DIRECTION_RTL);
		}
	}

	private void setDirection(List<RadioButton> input, int direction) {
		for (RadioButton button : input) {
			ViewCompat.setLayoutDirection(button, direction);
		}

	}

	private void initializeValues() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			items = arguments.getParcelableArrayList(ITEMS);
			checked = arguments.getInt(CHECKED);
			settingsType = arguments.getString(TYPE);
		}
	}

	@Override public void onResume() {
		// Widens the dialog window to full width while its height follows the content; this runs
		// on every resume, before the superclass call.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes(params);
		super.onResume();
	}

	/**
	 * The listener is kept only in this field, not in the arguments Bundle, so it must be supplied
	 * here or through setListener.
	 */
	public void show(FragmentManager manager, String tag, RadioButtonsListener listener) {
		setListener(listener);
		super.show(manager, tag);
	}

	public void setListener(RadioButtonsListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onClick(View v) {
		RadioItem item = (RadioItem) v.getTag();
		int id = item.id;
		// Clicking the already preselected item reports nothing; the dialog just closes. Example:
		// with checked 1, a click on id 0 checks the id-0 button, unchecks the id-1 button and
		// fires itemSelected(0, settingsType).
		if (checked != id) {
			for (RadioButton button : views) {
				button.setChecked(((RadioItem) button.getTag()).id == id);
			}
			listener.itemSelected(id, settingsType);
		}
		dismiss();
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	public interface RadioButtonsListener {
		void itemSelected(int id, String type);
	}
}
