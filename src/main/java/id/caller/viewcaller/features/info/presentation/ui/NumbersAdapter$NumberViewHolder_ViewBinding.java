/*
 * Fills a NumberViewHolder's fields from an item_number row: two TextViews and three button Views
 * are looked up by id, and the three phone-type labels are read from string resources. unbind
 * clears only the five view fields, leaving the label strings set, and throws if called again.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class NumbersAdapter$NumberViewHolder_ViewBinding implements Unbinder {
  private NumbersAdapter.NumberViewHolder target;

  @UiThread
  public NumbersAdapter$NumberViewHolder_ViewBinding(NumbersAdapter.NumberViewHolder target,
      View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.btnVoiceCall = Utils.findRequiredView(source, R.id.btn_voice_call, "field 'btnVoiceCall'");
    target.btnMessage = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
    target.btnVideoCall = Utils.findRequiredView(source, R.id.btn_video_call, "field 'btnVideoCall'");

    // Labels come from the row view's context, so they follow that context's locale and
    // configuration.
    Resources resources = source.getContext().getResources();
    target.mobile = resources.getString(R.string.mobile);
    target.work = resources.getString(R.string.work);
    target.home = resources.getString(R.string.home);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumbersAdapter.NumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later call to unbind fails at the check above.
    this.target = null;

    target.type = null;
    target.number = null;
    target.btnVoiceCall = null;
    target.btnMessage = null;
    target.btnVideoCall = null;
  }
}
