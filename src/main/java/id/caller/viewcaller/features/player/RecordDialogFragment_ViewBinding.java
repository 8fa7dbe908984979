/*
 * Binds the dialog's RecyclerView field to the view with id list when constructed, and unbind()
 * clears it; a second unbind() throws IllegalStateException because target is already null.
 */
package id.caller.viewcaller.features.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class RecordDialogFragment_ViewBinding implements Unbinder {
  private RecordDialogFragment target;

  @UiThread
  public RecordDialogFragment_ViewBinding(RecordDialogFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
