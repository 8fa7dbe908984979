/*
 * Binds a recording row holder. It finds the frame, circular photo, call-type icon, name, time and
 * duration texts, and the play and share buttons in the row. It then resolves the incoming and
 * outgoing icons, placeholder avatar, background drawable and highlight colour from the view's
 * context. unbind clears the eight view fields once and throws on a second call, while resource
 * values stay set.
 */
package id.caller.viewcaller.features.search.ui;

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

public class SearchRecordingAdapter$SearchRecordingViewHolder_ViewBinding implements Unbinder {
  private SearchRecordingAdapter.SearchRecordingViewHolder target;

  @UiThread
  public SearchRecordingAdapter$SearchRecordingViewHolder_ViewBinding(
      SearchRecordingAdapter.SearchRecordingViewHolder target, View source) {
    this.target = target;

    // Every lookup must succeed: a missing id or a view of another type throws here, so the
    // inflated row must define all eight views.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", ViewGroup.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CircleImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'type'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    Context context = source.getContext();
    target.incoming = ContextCompat.getDrawable(context, R.drawable.new_call_received_gray);
    target.outgoing = ContextCompat.getDrawable(context, R.drawable.new_call_made);
    target.photoholder = ContextCompat.getDrawable(context, R.drawable.avatar_old);
    target.defaultBackground = ContextCompat.getDrawable(context, R.drawable.background_call);
    target.highlightColor = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordingAdapter.SearchRecordingViewHolder target = this.target;
    // Nulling target after the check makes a second unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.photo = null;
    target.type = null;
    target.name = null;
    target.time = null;
    target.duration = null;
    target.btnPlay = null;
    target.btnShare = null;
  }
}
