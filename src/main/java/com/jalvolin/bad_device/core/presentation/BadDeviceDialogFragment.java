/*
 * Shows a full-screen dialog whose subtitle and vendor text are filled in with the device
 * manufacturer's name, with a "don't show again" checkbox and an OK button. onCreateView inflates
 * the layout and injects the dependencies. It then binds views, derives colors and the
 * manufacturer text, and styles the texts. If inflation or injection fails, it returns an empty
 * layout and onResume dismisses at once. onResume stretches the window to full screen and, when
 * animation is on, waits until the fragment is visible before moving the dialog into place with a
 * constraint transition. OK saves the checkbox choice, optionally animates the dialog out, then
 * dismisses and reports the choice to the injected listener.
 */
package com.jalvolin.bad_device.core.presentation;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.bad_device.core.TextUtils;
import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.bad_device.di.BadDeviceComponent;
import com.jalvolin.record.R;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import java.util.Arrays;

import javax.inject.Inject;

public final class BadDeviceDialogFragment extends AppCompatDialogFragment {

    /**
     * Durations in milliseconds: the exit transition, the entry transition, and the polling step
     * used by waitVisibleFor.
     */
    private static final int DISSAPEARING_TIME = 300;
    private static final int APPEARING_TIME = 450;
    private static final int WAITER_DELAY = 30;
    private static final String TAG = "BadDeviceDialogFragment";


    /**
     * The four injected fields stay null until BadDeviceComponent injects them in onCreateView, so
     * nothing may read them before that succeeds.
     */
    @Inject
    BadDeviceViewSettings viewSettings;

    @Inject
    BadDeviceRepository repository;

    @Inject
    BadDeviceDialogListener listener;

    @Inject
    TextUtils textUtils;

    private ConstraintLayout root;
    private FrameLayout topBackground;
    private TextView okBtn;
    private TextView subtitle;
    private TextView textVendors;
    private TextView textTestCall;
    private TextView textTeamWorking;
    private CardView dialog;
    private CheckBox checkBox;
    private View checkBoxArea;
    private ImageView iconView;
    /**
     * Top margin, in pixels, that places the dialog against R.id.top_before in the hidden layout.
     */
    private int marginTopInHiddent;
    private int colorPrimary;
    private int colorAccent;
    private int colorPressed;
    private int colorBackButtons;
    private int colorBlack;

    private String manufacturer;
    /**
     * Set when inflation or injection fails; onResume must check it before touching any view or
     * injected field, because none of them were set.
     */
    private boolean exit = false;
    /**
     * Guards onOkClicked so that repeated taps during the exit animation do not save the choice or
     * call the listener a second time.
     */
    private boolean closing = false;

    private int colorGray;

    public static BadDeviceDialogFragment newInstance() {
        BadDeviceDialogFragment f = new BadDeviceDialogFragment();
        f.setArguments(new Bundle());

        return f;
    }

    /**
     * commitNowAllowingStateLoss adds the fragment synchronously, even after state has been saved,
     * so the dialog can be requested from any point in the host's lifecycle.
     */
    public static void showDialog(FragmentManager fm) {
        BadDeviceDialogFragment f = newInstance();

        fm.beginTransaction()
                .add(f, TAG)
                .commitNowAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses are swallowed, so the OK button and the failure path in onResume are the
        // only ways this dialog closes.
        return new AppCompatDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                //ignore
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view;
        try {
            view = inflater.inflate(R.layout.bad_device_fmt_dialog, container, false);
            // Injection sits inside the same try as inflation, so a failure in either one leads to
            // the empty layout.
            BadDeviceComponent.get().inject(this);
        } catch (OutOfMemoryError | RuntimeException exp) {
            CallRecCrashlytics.logException(exp);
            exit = true;
            //return empty view;
            return inflater.inflate(R.layout.bad_device_fmt_empty, container, false);
        }

        // Order matters: views must be bound before initializeViews uses them, and
        // initializeResources must compute the colors and manufacturer before they are applied or
        // highlighted.
        bindViews(view);
        initializeResources(view.getContext());
        initializeViews(view.getContext());
        justifyAndHighlightTexts(view.getContext());

        return view;
    }

    private void bindViews(View view) {
        root = view.findViewById(R.id.root);
        dialog = view.findViewById(R.id.dialog);
        topBackground = view.findViewById(R.id.top_back);
        iconView = view.findViewById(R.id.icon_view);
        subtitle = view.findViewById(R.id.subtitle);
        textVendors = view.findViewById(R.id.text_vendors);
        textTestCall = view.findViewById(R.id.text_test_call);
        textTeamWorking = view.findViewById(R.id.text_team);
        checkBox = view.findViewById(R.id.dont_show_again_check);
        checkBoxArea = view.findViewById(R.id.dont_show_again_area);
        okBtn = view.findViewById(R.id.ok_button);
    }


    private void initializeResources(Context context) {
        colorPrimary = viewSettings.primaryColor;
        // Subtracting from the ARGB int lowers only the alpha byte when it does not borrow. For
        // example, 0xFF3F51B5 - 0x99000000 = 0x663F51B5, the same RGB at lower alpha, used as the
        // ripple color.
        colorAccent = colorPrimary - 0x99000000;
        colorPressed = viewSettings.pressedColor;
        // Transparent base, so the OK button and checkbox area show only the ripple when pressed.
        colorBackButtons = context.getResources().getColor(android.R.color.transparent);
        colorBlack = context.getResources().getColor(R.color.bad_device_black87);
        colorGray = context.getResources().getColor(R.color.bad_device_black60);

        marginTopInHiddent = (int) context.getResources().getDimension(R.dimen.marginTop);
        // Capitalizes the first letter and lowercases the rest, e.g. "aCME" becomes "Acme". The
        // manufacturer string must be non-empty, since substring(0, 1) throws on an empty string.
        manufacturer = viewSettings.manufacturer.substring(0, 1).toUpperCase() + viewSettings.manufacturer.substring(1).toLowerCase();
    }

    private void initializeViews(Context context) {
        okBtn.setOnClickListener(this::onOkClicked);
        // The whole row toggles the checkbox, not just the box itself.
        checkBoxArea.setOnClickListener(this::onDoNowShowAgainClicked);

        iconView.setImageDrawable(viewSettings.topIcon);
        subtitle.setText(String.format(context.getString(R.string.bad_device_we_noticed), manufacturer));
        textVendors.setText(String.format(context.getString(R.string.bad_device_vendors), manufacturer));


        okBtn.setTextColor(colorPrimary);
        topBackground.setBackground(getBackground(colorPrimary, colorPressed));
        okBtn.setBackground(getBackground(colorBackButtons, colorAccent));
        checkBoxArea.setBackground(getBackground(colorBackButtons, colorAccent));
    }

    private void justifyAndHighlightTexts(Context context) {
        // Runs after initializeViews has set the formatted texts, so the manufacturer name is
        // found inside them and highlighted.
        textUtils.highlightText(subtitle, manufacturer, colorBlack);
        String vendorsSpan2 = context.getString(R.string.bad_device_vendors_span2);
        textUtils.justifyAndHighlight(textVendors, colorBlack, manufacturer, vendorsSpan2);

        String testCallSpan1 = context.getString(R.string.bad_device_test_call_span1);
        String testCallSpan2 = context.getString(R.string.bad_device_test_call_span2);
        textUtils.justifyAndHighlight(textTestCall, colorBlack, testCallSpan1, testCallSpan2);
        textUtils.justifyAndHighlight(textTeamWorking, colorBlack);
    }

    private void onDoNowShowAgainClicked(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void onOkClicked(View v) {
        if (closing) return;
        closing = true;
        // The checked state is captured now, so the value sent to the listener after the animation
        // is the one seen at the moment of the tap.
        boolean checked = checkBox.isChecked();

        if (checked) {
            repository.setNowShowAgain();
        }

        OnDestroyListener onDestroyListener = () -> {
            // Calls the base class dismiss directly; the listener hears about the close only after
            // the fragment has been removed.
            super.dismissAllowingStateLoss();
            listener.dialogClosed(checked);
        };

        if (viewSettings.animate) {
            onDestroyAnimated(onDestroyListener);
        } else {
            onDestroyListener.onDestroy();
        }
    }

    private void initializeDialog() {
        Window mWindow = getDialog().getWindow();
        if (mWindow != null) {
            // A transparent window background lets the layout's own views define the whole visible
            // dialog.
            mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams wlp = mWindow.getAttributes();
            // The dim value is written into the attributes object and pushed to the window by the
            // setAttributes call in initializeParentView.
            wlp.dimAmount = 0.7f;
            initializeParentView(mWindow);
        }
    }

    private void initializeParentView(Window win) {
        WindowManager.LayoutParams params = win.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        win.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (exit) {
            super.dismissAllowingStateLoss();
            return;
        }

        // Window setup happens here rather than in onCreateView, because the dialog's window
        // attributes are applied once it is shown.
        initializeDialog();

        if (viewSettings.animate) {
            waitVisibleFor(this::onResumeAnimated);
        } else {
            applyVisibleContentSet();
        }
    }

    /**
     * Checks every 30 ms until isVisible() is true, then waits one more 30 ms step before calling
     * the listener. Polling repeats while the fragment is added but not yet visible.
     */
    private void waitVisibleFor(OnVisibleListener listener) {
        Handler waiter = new Handler();
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BadDeviceDialogFragment.this.isVisible()) {
                    waiter.postDelayed(listener::onVisible, WAITER_DELAY);
                } else if (BadDeviceDialogFragment.this.isAdded()) {
                    // Polling stops once the fragment is no longer added, so a fragment that was
                    // removed early never runs the entry animation.
                    waiter.postDelayed(this, WAITER_DELAY);
                }
            }
        }, WAITER_DELAY);
    }

    private void onResumeAnimated() {
        TransitionSet appearingTransitions = new TransitionSet();
        ChangeBounds changeBounds = new ChangeBounds();

        appearingTransitions.setInterpolator(new OvershootInterpolator(1.5f));
        appearingTransitions.addTarget(dialog);
        appearingTransitions.setDuration(APPEARING_TIME);
        appearingTransitions.addTransition(changeBounds);

        // The delayed transition must start before the constraints change, so ChangeBounds can
        // capture the dialog's current bounds and animate to the new ones. The overshoot makes it
        // pass the target slightly and settle back over 450 ms.
        TransitionManager.beginDelayedTransition(root, appearingTransitions);

        applyVisibleContentSet();
    }

    private void applyVisibleContentSet() {
        ConstraintSet visibleContentSet = new ConstraintSet();
        visibleContentSet.clone(root);
        // Pinning both the top and bottom to the parent with zero margins centers the dialog
        // vertically.
        visibleContentSet.connect(R.id.dialog, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        visibleContentSet.connect(R.id.dialog, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        visibleContentSet.applyTo(root);
    }


    private void onDestroyAnimated(OnDestroyListener listener) {
        TransitionSet disappearingTransitions = new TransitionSet();
        ChangeBounds changeBounds = new ChangeBounds();

        disappearingTransitions.setInterpolator(new AnticipateInterpolator(1.4f));
        disappearingTransitions.addTarget(dialog);
        disappearingTransitions.setDuration(DISSAPEARING_TIME);
        disappearingTransitions.addTransition(changeBounds);
        // Both end and cancel run the close action. The done flag ensures that dismissal and the
        // listener call happen exactly once, whichever callback fires first.
        disappearingTransitions.addListener(new Transition.TransitionListener() {
            private boolean done = false;

            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (listener != null && !done) {
                    done = true;
                    listener.onDestroy();
                }
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                if (listener != null && !done) {
                    done = true;
                    listener.onDestroy();
                }
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });

        // Started before applyHiddenContentSet, so the move to the hidden position is animated
        // rather than immediate.
        TransitionManager.beginDelayedTransition(root, disappearingTransitions);

        applyHiddenContentSet();
    }

    private void applyHiddenContentSet() {
        ConstraintSet hiddenContentSet = new ConstraintSet();
        hiddenContentSet.clone(root);
        // The bottom anchor is cleared first; otherwise the dialog would stay stretched between
        // the parent and top_before instead of moving to the new top anchor.
        hiddenContentSet.clear(R.id.dialog, ConstraintSet.BOTTOM);
        hiddenContentSet.connect(R.id.dialog, ConstraintSet.TOP, R.id.top_before, ConstraintSet.TOP, marginTopInHiddent);
        hiddenContentSet.applyTo(root);
    }


    private Drawable getBackground(int color, int rippleColor) {
        // On API 21 and above, a ripple is drawn over the base color and clipped by a rounded
        // mask. Older versions get only the flat color, with no pressed feedback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawable(ColorStateList.valueOf(rippleColor), getColorDrawableFromColor(color), getRippleMask(rippleColor));
        } else {
            return new ColorDrawable(color);
        }
    }

    /**
     * Wraps the color as the ripple's content layer.
     */
    public ColorDrawable getColorDrawableFromColor(int color) {
        return new ColorDrawable(color);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getRippleMask(int color) {
        // RoundRectShape takes eight values, an x and y radius for each of the four corners.
        // Filling all of them with 3 gives equal 3-pixel rounding, which bounds where the ripple
        // draws.
        float[] outerRadii = new float[8];

        Arrays.fill(outerRadii, 3);

        RoundRectShape r = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        shapeDrawable.getPaint().setColor(color);

        return shapeDrawable;
    }

    /**
     * The close action run after the exit animation, or directly when animation is off.
     */
    private interface OnDestroyListener {
        void onDestroy();
    }

    /**
     * Callback run by waitVisibleFor once the fragment is visible.
     */
    interface OnVisibleListener {
        void onVisible();
    }

}
