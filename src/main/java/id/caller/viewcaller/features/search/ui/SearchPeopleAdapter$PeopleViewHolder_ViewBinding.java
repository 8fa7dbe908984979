/*
 * Binds a person row holder. After the parent sets root and name, it finds the circular photo,
 * number text, info and call buttons and the identified badge, then resolves the placeholder
 * avatar and highlight colour from resources. unbind nulls these five views and then calls the
 * parent, which clears root and name.
 */
package id.caller.viewcaller.features.search.ui;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import id.caller.viewcaller.R;

public class SearchPeopleAdapter$PeopleViewHolder_ViewBinding extends SearchPeopleAdapter$SearchViewHolder_ViewBinding {
  private SearchPeopleAdapter.PeopleViewHolder target;

  @UiThread
  public SearchPeopleAdapter$PeopleViewHolder_ViewBinding(SearchPeopleAdapter.PeopleViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup by id throws if the layout lacks that id or the view there has another type, so
    // the row layout must provide all five.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CircleImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.btnInfo = Utils.findRequiredView(source, R.id.btn_info, "field 'btnInfo'");
    target.btnCall = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall'");
    target.identified = Utils.findRequiredViewAsType(source, R.id.auto_badge, "field 'identified'", ImageView.class);
    Context context = source.getContext();
    // The drawable and colour are plain resource values rather than views, so unbind leaves them
    // set.
    target.photoholder = ContextCompat.getDrawable(context, R.drawable.avatar_old);
    target.highlightColor = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  public void unbind() {
    SearchPeopleAdapter.PeopleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.number = null;
    target.btnInfo = null;
    target.btnCall = null;
    target.identified = null;

    super.unbind();
  }
}
