/*
 * Connects a MainFragment to the views, click handlers, view lists and resources of an inflated
 * layout, and undoes those links on unbind. The constructor looks up each required view under
 * source, stores it in the fragment, and attaches debounced click listeners that call the
 * fragment's handler methods. The clickable views are also held here so that unbind can detach
 * their listeners later. Unbind works once per binding: it drops the target and then nulls both
 * the fragment fields and the held views.
 */
package id.caller.viewcaller.main.home.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;
import id.caller.viewcaller.components.LockViewPager;
import id.caller.viewcaller.main.favorites.presentation.ui.RemoveView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MainFragment target;

  /**
   * This and the following five fields hold the views that got click listeners, so unbind can
   * detach each listener without looking the views up again.
   */
  private View view2131296533;

  private View view2131296346;

  private View view2131296392;

  private View view2131296394;

  private View view2131296391;

  private View view2131296348;

  /**
   * Must run on the UI thread, with source being the root the layout ids are searched under; a
   * missing required view or a view of the wrong type makes the lookup fail, and the description
   * string names the field or method in that error.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.mainRoot = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'mainRoot'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.lists_pager, "field 'viewPager'", LockViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the fabDialpad field and the onFabClicked handler, so the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.fab_dialpad, "field 'fabDialpad' and method 'onFabClicked'");
    target.fabDialpad = Utils.castView(view, R.id.fab_dialpad, "field 'fabDialpad'", FloatingActionButton.class);
    view2131296533 = view;
    // The debounced listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onActionClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", ImageView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.lists_pager_header, "field 'tabs'", TabLayout.class);
    target.removeView = Utils.findRequiredViewAsType(source, R.id.remove_view, "field 'removeView'", RemoveView.class);
    target.mRemoveViewContent = Utils.findRequiredView(source, R.id.remove_view_content, "field 'mRemoveViewContent'");
    // The select-all button is bound only to its handler; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_select_all, "method 'onSelectAllClicked'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onSettingsClicked'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    // Clicking the back button calls the fragment's own onBackPressed method, not the activity's
    // back handling.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // The search button and search text are the same view instances that are bound above, so
    // showing or hiding this list also affects those fields.
    target.defaultViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.btn_search, "field 'defaultViews'"), 
        Utils.findRequiredView(source, R.id.search_image, "field 'defaultViews'"), 
        Utils.findRequiredView(source, R.id.search_text, "field 'defaultViews'"), 
        Utils.findRequiredView(source, R.id.btn_settings, "field 'defaultViews'"), 
        Utils.findRequiredView(source, R.id.search_divider, "field 'defaultViews'"));
    // The title and back button also appear in other bindings; this list groups them with
    // select-all for the delete mode.
    target.deleteViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.title, "field 'deleteViews'"), 
        Utils.findRequiredView(source, R.id.btn_back, "field 'deleteViews'"), 
        Utils.findRequiredView(source, R.id.btn_select_all, "field 'deleteViews'"));
    // Dimensions, drawables and strings are read from the source view's context, so they follow
    // that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fabMargin = res.getDimensionPixelSize(R.dimen.fab_margin_bottom);
    target.deleteImage = ContextCompat.getDrawable(context, R.drawable.ic_delete_bucket);
    target.addImage = ContextCompat.getDrawable(context, R.drawable.ic_add_white2);
    target.recordingHint = res.getString(R.string.search_recording);
    target.contacrsHint = res.getString(R.string.search_names);
    target.deleteTitle = res.getString(R.string.delete_selected);
    target.deleteTitleInfo = res.getString(R.string.delete_title_info);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then cleared, so a repeated unbind throws instead of
    // nulling fields twice.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mainRoot = null;
    target.viewPager = null;
    target.title = null;
    target.fabDialpad = null;
    target.searchText = null;
    target.btnAction = null;
    target.tabs = null;
    target.removeView = null;
    target.mRemoveViewContent = null;
    target.defaultViews = null;
    target.deleteViews = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the anonymous listeners that reference the fragment.
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
