/*
 * Ties a RecordingAdapter.HeaderViewHolder to its inflated header view: the constructor sets the
 * date field from the view with the header id, and unbind clears it, throwing if called twice.
 */
package id.caller.viewcaller.main.recorder.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class RecordingAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RecordingAdapter.HeaderViewHolder target;

  @UiThread
  public RecordingAdapter$HeaderViewHolder_ViewBinding(RecordingAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or its view is not a TextView; the quoted field
    // name goes into that error.
    target.date = Utils.findRequiredViewAsType(source, R.id.header, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
