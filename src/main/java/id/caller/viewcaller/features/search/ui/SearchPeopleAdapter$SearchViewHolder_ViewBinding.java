/*
 * Base binding shared by person and action rows: it finds root as a ViewGroup and name as a
 * TextView in the row. Its unbind must be reached by overriding bindings, which clear their own
 * fields before calling it.
 */
package id.caller.viewcaller.features.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class SearchPeopleAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchPeopleAdapter.SearchViewHolder target;

  @UiThread
  public SearchPeopleAdapter$SearchViewHolder_ViewBinding(SearchPeopleAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleAdapter.SearchViewHolder target = this.target;
    // Target is nulled only after this check, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.name = null;
  }
}
