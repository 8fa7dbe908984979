/*
 * Fills an action row holder from its inflated view. The parent binding sets root and name first,
 * then this one looks up the photo and loading views and resolves the row's icons and labels from
 * the view's context. unbind clears only this level's view fields and then defers to the parent,
 * so root and name are cleared last.
 */
package id.caller.viewcaller.features.search.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class SearchPeopleAdapter$ActionViewHolder_ViewBinding extends SearchPeopleAdapter$SearchViewHolder_ViewBinding {
  private SearchPeopleAdapter.ActionViewHolder target;

  @UiThread
  public SearchPeopleAdapter$ActionViewHolder_ViewBinding(SearchPeopleAdapter.ActionViewHolder target,
      View source) {
    // The parent constructor runs first, so root and name are already bound before this level's
    // own lookups.
    super(target, source);

    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    Context context = source.getContext();
    Resources res = context.getResources();
    target.call = ContextCompat.getDrawable(context, R.drawable.new_call_recent);
    target.sms = ContextCompat.getDrawable(context, R.drawable.ic_chat);
    target.addContact = ContextCompat.getDrawable(context, R.drawable.ic_add);
    target.smsText = res.getString(R.string.send_sms_message);
    target.callText = res.getString(R.string.call);
    target.addText = res.getString(R.string.add_to_contacts);
    target.searching = res.getString(R.string.searching);
  }

  @Override
  public void unbind() {
    SearchPeopleAdapter.ActionViewHolder target = this.target;
    // A second unbind call on the same binding fails here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.loading = null;

    super.unbind();
  }
}
