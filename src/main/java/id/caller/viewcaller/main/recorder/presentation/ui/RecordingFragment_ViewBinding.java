/*
 * Attaches RecordingFragment's annotated fields to its inflated layout and wires the activate
 * button's click to onActivateClicked. The constructor looks up each required view by id and
 * builds the two view lists in their declared order. unbind, called from onDestroyView, sets those
 * fields to null and removes the click listener; a second call throws.
 */
package id.caller.viewcaller.main.recorder.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class RecordingFragment_ViewBinding implements Unbinder {
  private RecordingFragment target;

  /**
   * Kept apart from the target so unbind can still detach the click listener after the target's
   * fields are cleared.
   */
  private View btnActivateView;

  @UiThread
  public RecordingFragment_ViewBinding(final RecordingFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.recordingList = Utils.findRequiredViewAsType(source, R.id.list, "field 'recordingList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_activate, "field 'btnActivate' and method 'onActivateClicked'");
    target.btnActivate = view;
    btnActivateView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap leads to a single onActivateClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClicked();
      }
    });
    target.activateImage = Utils.findRequiredViewAsType(source, R.id.activate_image, "field 'activateImage'", ImageView.class);
    target.activateText = Utils.findRequiredViewAsType(source, R.id.activate_text, "field 'activateText'", TextView.class);
    // btn_activate is looked up again here, so this list holds the same view as btnActivate, and
    // the order makes the button element 0.
    target.activateViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.btn_activate, "field 'activateViews'"), 
        Utils.findRequiredView(source, R.id.activate_text, "field 'activateViews'"), 
        Utils.findRequiredView(source, R.id.activate_image, "field 'activateViews'"));
    target.emptyViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.empty_text, "field 'emptyViews'"), 
        Utils.findRequiredView(source, R.id.empty_image, "field 'emptyViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.recordingList = null;
    target.btnActivate = null;
    target.activateImage = null;
    target.activateText = null;
    target.activateViews = null;
    target.emptyViews = null;

    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
  }
}
