/*
 * Binds RadioButtonsDialog's annotated fields to views and resources found in the inflated layout,
 * and clears the view fields again on unbind.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class RadioButtonsDialog_ViewBinding implements Unbinder {
  private RadioButtonsDialog target;

  @UiThread
  public RadioButtonsDialog_ViewBinding(RadioButtonsDialog target, View source) {
    this.target = target;

    // Both views are required, so a missing id or wrong view type makes binding fail here rather
    // than later.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.buttons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttons'", LinearLayout.class);
    // The dimension is read once, as whole pixels, at bind time.
    target.height = source.getContext().getResources().getDimensionPixelSize(R.dimen.radio_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioButtonsDialog target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are nulled; the pixel height stays on the target.
    target.root = null;
    target.buttons = null;
  }
}
