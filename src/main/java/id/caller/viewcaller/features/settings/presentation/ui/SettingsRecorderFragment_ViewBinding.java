/*
 * Connects SettingsRecorderFragment to its inflated layout. The constructor stores six views in
 * the fragment's fields and attaches debouncing click listeners to the method row, the recorder
 * row and the back button. It then loads four colours and two drawables from the source view's
 * context into the fragment. Only the three clicked views are kept here, so unbind can remove
 * their listeners. unbind may run only once; it clears the fragment's view fields but leaves the
 * colours and drawables in place.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import id.caller.viewcaller.R;

public class SettingsRecorderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind; unbind uses it to detect a second call.
   */
  private SettingsRecorderFragment target;

  /**
   * These three view fields hold the views that got click listeners, so unbind can detach them.
   */
  private View view2131296368;

  private View view2131296388;

  private View view2131296348;

  @UiThread
  public SettingsRecorderFragment_ViewBinding(final SettingsRecorderFragment target,
      View source) {
    this.target = target;

    View view;
    target.switchRecorder = Utils.findRequiredViewAsType(source, R.id.switch_recorder, "field 'switchRecorder'", SwitchButton.class);
    // btn_method is both a field and a click target, so one lookup serves both; the quoted text
    // names both in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_method, "field 'btnMethod' and method 'onRecordMethodClicked'");
    // Stored as a plain View with no type check, unlike the typed lookups around it.
    target.btnMethod = view;
    view2131296368 = view;
    // The debouncing listener ignores repeat clicks until its next main-thread pass, so a double
    // tap opens the method choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordMethodClicked();
      }
    });
    target.recordMethodIcon = Utils.findRequiredViewAsType(source, R.id.icon_method, "field 'recordMethodIcon'", ImageView.class);
    target.recordMethodMainText = Utils.findRequiredViewAsType(source, R.id.text_method, "field 'recordMethodMainText'", TextView.class);
    target.pathText = Utils.findRequiredViewAsType(source, R.id.subtext_path, "field 'pathText'", TextView.class);
    target.recordMethodSubText = Utils.findRequiredViewAsType(source, R.id.subtext_method, "field 'recordMethodSubText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recorder, "method 'onRecorderClicked'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecorderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // Colours are resolved once here into ARGB ints from the source view's context; later theme or
    // configuration changes reach them only on the next bind.
    Context context = source.getContext();
    target.mainTextActiveColor = ContextCompat.getColor(context, R.color.black);
    target.subTextActiveColor = ContextCompat.getColor(context, R.color.grayText);
    target.mainTextDisabledColor = ContextCompat.getColor(context, R.color.grayDisabled);
    target.subTextDisabledColor = ContextCompat.getColor(context, R.color.grayDisabled);
    target.iconActive = ContextCompat.getDrawable(context, R.drawable.ic_record_method);
    target.iconDisabled = ContextCompat.getDrawable(context, R.drawable.ic_record_method_disabled);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsRecorderFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the colour ints and drawables set in the constructor stay on the
    // fragment.
    target.switchRecorder = null;
    target.btnMethod = null;
    target.recordMethodIcon = null;
    target.recordMethodMainText = null;
    target.pathText = null;
    target.recordMethodSubText = null;

    // Detaching listeners keeps a late tap from calling fragment handlers after their view fields
    // have become null.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
