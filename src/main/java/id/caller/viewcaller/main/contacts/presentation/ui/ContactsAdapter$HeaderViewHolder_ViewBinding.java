/*
 * Connects a ContactsAdapter.HeaderViewHolder to its layout for ButterKnife. The constructor finds
 * the header text and divider views and loads the three section title strings, and unbind clears
 * the two view references again.
 */
package id.caller.viewcaller.main.contacts.presentation.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class ContactsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.HeaderViewHolder target;

  @UiThread
  public ContactsAdapter$HeaderViewHolder_ViewBinding(ContactsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Required lookups fail at bind time, naming the quoted field, if the layout lacks the id.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    
    Resources resources = source.getContext().getResources();
    target.favorites = resources.getString(R.string.favorites);
    target.allContacts = resources.getString(R.string.contacts);
    target.frequently = resources.getString(R.string.frequently_used);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null; only the view
    // fields are cleared, and the loaded strings stay on the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.divider = null;
  }
}
