/*
 * Connects the continue button in a SplashFragment's layout to onContinueClicked, and removes that
 * link on unbind.
 */
package id.caller.viewcaller.features.splash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  private View view2131296355;

  @UiThread
  public SplashFragment_ViewBinding(final SplashFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueClicked'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target marks the binding as released, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed so the button no longer references the fragment.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
