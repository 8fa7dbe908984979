/*
 * Connects SetupRecordFragment to its inflated layout. The constructor finds the privacy, enable
 * and cancel views, stores the privacy TextView in the fragment and sends each view's clicks to
 * the matching fragment method. It also loads the privacy-policy string. unbind reverses all of
 * this and may run only once.
 */
package id.caller.viewcaller.features.call_recorder.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class SetupRecordFragment_ViewBinding implements Unbinder {
  private SetupRecordFragment target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View privacyView;
  private View enableView;
  private View cancelView;

  @UiThread
  public SetupRecordFragment_ViewBinding(final SetupRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // all three ids.
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onPrivacyPolicyClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches the
    // fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enable, "method 'onEnableClicked'");
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the view's context resources, so the text follows that context's configuration.
    target.privacyPolicy = res.getString(R.string.privacy_policy);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupRecordFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the fragment.
    privacyView.setOnClickListener(null);
    privacyView = null;
    enableView.setOnClickListener(null);
    enableView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
