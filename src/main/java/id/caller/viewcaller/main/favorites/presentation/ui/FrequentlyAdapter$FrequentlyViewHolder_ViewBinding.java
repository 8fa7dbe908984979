/*
 * Fills the seven view fields of a frequently-called row holder, plus its placeholder drawable,
 * from the inflated row, and sets the view fields back to null on unbind. Binding fails on any
 * view that is missing or of the wrong type.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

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

public class FrequentlyAdapter$FrequentlyViewHolder_ViewBinding implements Unbinder {
  private FrequentlyAdapter.FrequentlyViewHolder target;

  @UiThread
  public FrequentlyAdapter$FrequentlyViewHolder_ViewBinding(FrequentlyAdapter.FrequentlyViewHolder target, View source) {
    this.target = target;

    // Views are looked up in the row's own view tree, so every id must exist in the inflated row
    // layout.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame_contact, "field 'frame'", ViewGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'name'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.contact_photo, "field 'photo'", ImageView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", ImageView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'btnInfo'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnAuto = Utils.findRequiredViewAsType(source, R.id.auto_badge, "field 'btnAuto'", ImageView.class);
    // The placeholder is loaded through the row's context, so it follows that context's resources
    // and theme.
    Context context = source.getContext();
    target.placeholder = ContextCompat.getDrawable(context, R.drawable.avatar_old);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequentlyAdapter.FrequentlyViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.name = null;
    target.photo = null;
    target.btnCall = null;
    target.btnInfo = null;
    target.btnPlay = null;
    // placeholder is left set; only the view fields are cleared.
    target.btnAuto = null;
  }
}
