/*
 * Connects a ContactsAdapter.PeopleViewHolder to a contact row for ButterKnife. The constructor
 * finds the row's name text, frame, photo and three button views, then reads the section margin in
 * pixels and four drawables through the row's context. unbind clears only the view lookups and
 * leaves the margin and drawables on the holder. unbind may run once; a second call throws
 * IllegalStateException.
 */
package id.caller.viewcaller.main.contacts.presentation.ui;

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

public class ContactsAdapter$PeopleViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.PeopleViewHolder target;

  @UiThread
  public ContactsAdapter$PeopleViewHolder_ViewBinding(ContactsAdapter.PeopleViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'name'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame_contact, "field 'frame'", ViewGroup.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.contact_photo, "field 'photo'", ImageView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", ImageView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'btnInfo'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);

    Context context = source.getContext();
    // getDimensionPixelSize rounds the dimension to whole pixels, which is the value bindPeople
    // writes as a bottom margin.
    target.margin = context.getResources().getDimensionPixelSize(R.dimen.contacts_section_margin);
    // placeholder is handed to ImagesUtils.setPhoto together with the contact's photo data on
    // every bind.
    target.placeholder = ContextCompat.getDrawable(context, R.drawable.avatar_old);
    target.incoming = ContextCompat.getDrawable(context, R.drawable.new_call_received_gray);
    target.outgoing = ContextCompat.getDrawable(context, R.drawable.new_call_made);
    target.missed = ContextCompat.getDrawable(context, R.drawable.new_call_missed);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.PeopleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means any later unbind fails on the null check above.
    this.target = null;

    target.name = null;
    target.frame = null;
    target.photo = null;
    target.btnCall = null;
    target.btnInfo = null;
    target.btnPlay = null;
  }
}
