/*
 * Connects a sticky header holder to its layout: the constructor finds the header text view by id,
 * failing if it is missing or of the wrong type, and unbind clears that reference.
 */
package id.caller.viewcaller.main.recent.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class RecentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RecentAdapter.HeaderViewHolder target;

  @UiThread
  public RecentAdapter$HeaderViewHolder_ViewBinding(RecentAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.header, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws, since the first already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
