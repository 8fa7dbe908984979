/*
 * Fills a RecordingAdapter.RecordingViewHolder from one inflated row: nine child views are looked
 * up by id and cast to their declared types, and five drawables are loaded from resources through
 * the row's context. Later, unbind clears the view fields and detaches the holder, so it works
 * only once per binding.
 */
package id.caller.viewcaller.main.recorder.presentation.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import id.caller.viewcaller.R;

public class RecordingAdapter$RecordingViewHolder_ViewBinding implements Unbinder {
  private RecordingAdapter.RecordingViewHolder target;

  @UiThread
  public RecordingAdapter$RecordingViewHolder_ViewBinding(RecordingAdapter.RecordingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // a layout change that drops or retypes one of these ids fails here, when the holder is
    // created, not later at bind time.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", ViewGroup.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CircleImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'type'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.identified = Utils.findRequiredViewAsType(source, R.id.auto_badge, "field 'identified'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    // Drawables are loaded through the row's context; the adapter swaps them in for the call-type
    // icon, the missing-photo placeholder and the selected or unselected row background.
    Context context = source.getContext();
    target.incoming = ContextCompat.getDrawable(context, R.drawable.new_call_received_gray);
    target.outgoing = ContextCompat.getDrawable(context, R.drawable.new_call_made);
    target.photoholder = ContextCompat.getDrawable(context, R.drawable.avatar_old);
    target.defaultBackground = ContextCompat.getDrawable(context, R.drawable.background_call);
    target.selectedBackground = ContextCompat.getDrawable(context, R.drawable.background_call_selected);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingAdapter.RecordingViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.photo = null;
    target.type = null;
    target.name = null;
    target.time = null;
    target.duration = null;
    target.identified = null;
    target.btnPlay = null;
    target.btnShare = null;
  }
}
