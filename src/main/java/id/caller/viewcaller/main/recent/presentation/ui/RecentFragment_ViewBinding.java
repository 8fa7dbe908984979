/*
 * Looks up RecentFragment's list and loading views by id when it is constructed, and unbind clears
 * both fields again.
 */
package id.caller.viewcaller.main.recent.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class RecentFragment_ViewBinding implements Unbinder {
  private RecentFragment target;

  @UiThread
  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'list'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFragment target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.loading = null;
  }
}
