/*
 * Fills a CallInfoViewHolder's fields from its row view: six views looked up by id, plus three
 * call-type drawables and three labels loaded from the row's context resources. unbind() nulls
 * only the six view fields and leaves the drawables and strings set. Calling unbind() a second
 * time throws IllegalStateException.
 */
package id.caller.viewcaller.features.player;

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

public class RecordsAdapter$CallInfoViewHolder_ViewBinding implements Unbinder {
  private RecordsAdapter.CallInfoViewHolder target;

  @UiThread
  public RecordsAdapter$CallInfoViewHolder_ViewBinding(RecordsAdapter.CallInfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested type, so the layout must define all six ids.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.callTypeImage = Utils.findRequiredViewAsType(source, R.id.call_type_image, "field 'callTypeImage'", ImageView.class);
    target.callTypeText = Utils.findRequiredViewAsType(source, R.id.call_type_text, "field 'callTypeText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.call_date, "field 'date'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.call_duration, "field 'duration'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    // Resources come from the row view's context, so the drawables and strings follow that
    // context's theme and locale.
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
    RecordsAdapter.CallInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.callTypeImage = null;
    target.callTypeText = null;
    target.date = null;
    target.duration = null;
    target.btnPlay = null;
  }
}
