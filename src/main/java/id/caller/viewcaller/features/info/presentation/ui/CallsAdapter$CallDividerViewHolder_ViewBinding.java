/*
 * Finds the view-more button of a CallsAdapter divider row by id, stores it on the holder, and
 * clears it on unbind; a layout without that button makes construction throw.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class CallsAdapter$CallDividerViewHolder_ViewBinding implements Unbinder {
  private CallsAdapter.CallDividerViewHolder target;

  @UiThread
  public CallsAdapter$CallDividerViewHolder_ViewBinding(CallsAdapter.CallDividerViewHolder target,
      View source) {
    this.target = target;

    target.btnMore = Utils.findRequiredView(source, R.id.btn_view_more, "field 'btnMore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CallsAdapter.CallDividerViewHolder target = this.target;
    // Unbinding twice throws, since the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMore = null;
  }
}
