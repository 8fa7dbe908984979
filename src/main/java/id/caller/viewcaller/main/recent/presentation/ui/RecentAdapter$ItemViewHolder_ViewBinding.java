/*
 * Connects a call-row holder to its inflated layout. The constructor looks up ten views by id,
 * each of which must exist with the expected type or the lookup fails, and loads four drawables
 * from the view's context for the avatar placeholder and the incoming, outgoing and missed call
 * icons. unbind clears the ten view references and can succeed only once.
 */
package id.caller.viewcaller.main.recent.presentation.ui;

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

import id.caller.viewcaller.R;

public class RecentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecentAdapter.ItemViewHolder target;

  @UiThread
  public RecentAdapter$ItemViewHolder_ViewBinding(RecentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The description strings name the field in the error raised when a view is missing.
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'name'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame_contact, "field 'frame'", ViewGroup.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.contact_date, "field 'date'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'status'", ImageView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.contact_photo, "field 'photo'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'btnInfo'", ImageView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", ImageView.class);
    target.btnAuto = Utils.findRequiredViewAsType(source, R.id.auto_badge, "field 'btnAuto'", ImageView.class);
    // Drawables come from the source view's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    target.placeholder = ContextCompat.getDrawable(context, R.drawable.avatar_old);
    target.incoming = ContextCompat.getDrawable(context, R.drawable.new_call_received_gray);
    target.outgoing = ContextCompat.getDrawable(context, R.drawable.new_call_made);
    target.missed = ContextCompat.getDrawable(context, R.drawable.new_call_missed);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentAdapter.ItemViewHolder target = this.target;
    // Guards against a second unbind; the first has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the four drawables stay on the holder.
    target.name = null;
    target.frame = null;
    target.date = null;
    target.duration = null;
    target.status = null;
    target.photo = null;
    target.btnPlay = null;
    target.btnInfo = null;
    target.btnCall = null;
    target.btnAuto = null;
  }
}
