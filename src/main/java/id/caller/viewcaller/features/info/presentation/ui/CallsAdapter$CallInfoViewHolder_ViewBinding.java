/*
 * Fills a CallsAdapter.CallInfoViewHolder with the views of one call row and with the icon and
 * label for each call type. Views are looked up by id and must exist with the requested types. The
 * three drawables and three strings are read once per holder, so the adapter's getTypeDrawable and
 * getTypeText can pick one during binding without loading resources.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class CallsAdapter$CallInfoViewHolder_ViewBinding implements Unbinder {
  private CallsAdapter.CallInfoViewHolder target;

  @UiThread
  public CallsAdapter$CallInfoViewHolder_ViewBinding(CallsAdapter.CallInfoViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.callTypeImage = Utils.findRequiredViewAsType(source, R.id.call_type_image, "field 'callTypeImage'", ImageView.class);
    target.callTypeText = Utils.findRequiredViewAsType(source, R.id.call_type_text, "field 'callTypeText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.call_date, "field 'date'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.call_duration, "field 'duration'", TextView.class);

    // Resources come from the row view's context, so the labels follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.incoming = ContextCompat.getDrawable(context, R.drawable.new_call_received_gray);
    target.outgoing = ContextCompat.getDrawable(context, R.drawable.new_call_made);
    target.missed = ContextCompat.getDrawable(context, R.drawable.new_call_missed);
    target.incomingText = res.getString(R.string.type_incoming);
    target.outgoingText = res.getString(R.string.type_outgoing);
    target.missedText = res.getString(R.string.type_missed);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallsAdapter.CallInfoViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six views are cleared; the drawables and type labels stay set on the holder.
    target.root = null;
    target.callTypeImage = null;
    target.callTypeText = null;
    target.date = null;
    target.btnPlay = null;
    target.duration = null;
  }
}
