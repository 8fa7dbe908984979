/*
 * Binds TutorialFragment's GIF image field and action button, routing clicks to onActionClicked,
 * and clears both on unbind.
 */
package id.caller.viewcaller.features.splash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  private View view2131296346;

  @UiThread
  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    // This throws if the view is missing or is not an ImageView; the string names the field in
    // that error.
    target.frame = Utils.findRequiredViewAsType(source, R.id.gif_frame, "field 'frame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'onActionClicked'");
    view2131296346 = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and the listener drops the references between the fragment and the
    // destroyed views.
    target.frame = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
