/*
 * Binds five views of the favorites layout into the fragment's fields when constructed, and sets
 * those fields back to null on unbind. Construction fails if a required view is missing or has the
 * wrong type.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a missing layout id can be traced to
    // the field that needs it.
    target.favoritesList = Utils.findRequiredViewAsType(source, R.id.contact_tile_list, "field 'favoritesList'", PhoneFavoriteListView.class);
    target.frequentlyList = Utils.findRequiredViewAsType(source, R.id.frequently_list, "field 'frequentlyList'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", NestedScrollView.class);
    target.frequentlyTitle = Utils.findRequiredView(source, R.id.frequently_title, "field 'frequentlyTitle'");
    target.frequentlyDivider = Utils.findRequiredView(source, R.id.divider, "field 'frequentlyDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws rather than passing quietly, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesList = null;
    target.frequentlyList = null;
    target.root = null;
    target.frequentlyTitle = null;
    target.frequentlyDivider = null;
  }
}
