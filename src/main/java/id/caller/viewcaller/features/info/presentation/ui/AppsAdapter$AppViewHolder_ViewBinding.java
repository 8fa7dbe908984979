/*
 * Attaches one app row's views to an AppsAdapter.AppViewHolder: it looks up the title text and
 * icon by id and loads the fallback avatar drawable. ButterKnife.bind, called in the holder's
 * constructor, reaches this class by the holder's name, so the holder's field names and types must
 * match what is assigned here.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class AppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private AppsAdapter.AppViewHolder target;

  @UiThread
  public AppsAdapter$AppViewHolder_ViewBinding(AppsAdapter.AppViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'icon'", ImageView.class);
    target.placeholder = ContextCompat.getDrawable(source.getContext(), R.drawable.avatar_old);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsAdapter.AppViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.icon = null;
  }
}
