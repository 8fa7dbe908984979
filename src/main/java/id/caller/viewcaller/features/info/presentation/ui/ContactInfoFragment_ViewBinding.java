/*
 * Binds the contact-info layout to a ContactInfoFragment. The constructor looks up each required
 * view by id under the given root and stores it on the fragment. It wires eight click targets to
 * fragment methods through debouncing listeners, builds lists of related views, and loads five
 * drawables from the root's context. unbind undoes this by clearing the fragment's view fields and
 * detaching the eight listeners, and it may run only once per binding. Butter Knife's
 * required-view lookups throw if an id is absent, so the constructor needs the fully inflated
 * layout.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class ContactInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it is set to null there, which also marks the
   * binding as already cleared.
   */
  private ContactInfoFragment target;

  /**
   * This and the seven View fields below keep the clicked views only so unbind can remove their
   * listeners; none of them is read anywhere else.
   */
  private View btnFavoriteView;

  private View btnMenuView;

  private View btnEditView;

  private View btnBackView;

  private View btnShareView;

  private View btnMoreView;

  private View btnCreateContactView;

  private View btnUpdateContactView;

  /**
   * Runs on the UI thread. Each descriptive string passed to Utils is used only in the exception
   * message when a lookup fails.
   */
  @UiThread
  public ContactInfoFragment_ViewBinding(final ContactInfoFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every view that gets a click listener, so the same instance can
    // be cast into a field and kept for unbind.
    View view;
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_frame, "field 'scrollRoot'", ViewGroup.class);
    target.infoRoot = Utils.findRequiredViewAsType(source, R.id.info_frame, "field 'infoRoot'", ViewGroup.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.photoMini = Utils.findRequiredViewAsType(source, R.id.contact_photo, "field 'photoMini'", ImageView.class);
    // The view is found as a plain View and cast in a separate step, because that one instance
    // both fills btnFavorite and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onFavoriteClicked'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageView.class);
    btnFavoriteView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners, so a
    // second tap on any bound button before the next main-thread post is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClicked();
      }
    });
    target.btnExpandIcon = Utils.findRequiredViewAsType(source, R.id.btn_view_more_image, "field 'btnExpandIcon'", ImageView.class);
    target.expandedInfo = Utils.findRequiredViewAsType(source, R.id.list_extended_info, "field 'expandedInfo'", LinearLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.info_email, "field 'email'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.info_address, "field 'address'", TextView.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.info_website, "field 'website'", TextView.class);
    target.groups = Utils.findRequiredViewAsType(source, R.id.info_groups, "field 'groups'", TextView.class);
    target.listApps = Utils.findRequiredViewAsType(source, R.id.list_apps, "field 'listApps'", RecyclerView.class);
    target.listNumbers = Utils.findRequiredViewAsType(source, R.id.list_numbers, "field 'listNumbers'", RecyclerView.class);
    target.listCalls = Utils.findRequiredViewAsType(source, R.id.list_calls, "field 'listCalls'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // infoDivider and loading are stored as plain Views with no cast, so any view type in the
    // layout is accepted.
    target.infoDivider = Utils.findRequiredView(source, R.id.info_divider, "field 'infoDivider'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onMenuClicked'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onEditClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phantom = Utils.findRequiredViewAsType(source, R.id.phantom_text, "field 'phantom'", TextView.class);
    target.contactButtons = Utils.findRequiredViewAsType(source, R.id.frame_contact_buttons, "field 'contactButtons'", ViewGroup.class);
    target.dividerContactButtons = Utils.findRequiredView(source, R.id.divider_contact_buttons, "field 'dividerContactButtons'");
    // The back button has no fragment field; only its listener is attached, and the view is kept
    // in btnBackView so it can be detached later.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    // btn_view_more gets the onMoreClicked listener here and is also the first element of the
    // btnMore list built below.
    view = Utils.findRequiredView(source, R.id.btn_view_more, "method 'onMoreClicked'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_contact, "method 'onCreateContactClicked'");
    btnCreateContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_contact, "method 'onUpdateContactClicked'");
    btnUpdateContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateContactClicked();
      }
    });
    // Each list pairs a title view with its value view. The value view is the same instance
    // already stored in a single field above, for example info_groups in groups.
    target.groupInfo = Utils.listOf(
        Utils.findRequiredView(source, R.id.title_groups, "field 'groupInfo'"),
        Utils.findRequiredView(source, R.id.info_groups, "field 'groupInfo'"));
    target.addressInfo = Utils.listOf(
        Utils.findRequiredView(source, R.id.title_address, "field 'addressInfo'"),
        Utils.findRequiredView(source, R.id.info_address, "field 'addressInfo'"));
    target.websiteInfo = Utils.listOf(
        Utils.findRequiredView(source, R.id.title_website, "field 'websiteInfo'"),
        Utils.findRequiredView(source, R.id.info_website, "field 'websiteInfo'"));
    target.appsInfo = Utils.listOf(
        Utils.findRequiredView(source, R.id.title_apps, "field 'appsInfo'"),
        Utils.findRequiredView(source, R.id.list_apps, "field 'appsInfo'"));
    target.emailInfo = Utils.listOf(
        Utils.findRequiredView(source, R.id.title_email, "field 'emailInfo'"),
        Utils.findRequiredView(source, R.id.info_email, "field 'emailInfo'"));
    // These three views are bound into one list. btn_view_more_image is also stored in
    // btnExpandIcon, and btn_view_more carries the more-clicked listener.
    target.btnMore = Utils.listOf(
        Utils.findRequiredView(source, R.id.btn_view_more, "field 'btnMore'"),
        Utils.findRequiredView(source, R.id.btn_view_more_image, "field 'btnMore'"),
        Utils.findRequiredView(source, R.id.btn_view_more_text, "field 'btnMore'"));

    // The drawables are resolved once through ContextCompat from the root view's context. unbind
    // never clears them, so they outlive the view bindings.
    Context context = source.getContext();
    target.starred = ContextCompat.getDrawable(context, R.drawable.ic_star_white);
    target.unstarred = ContextCompat.getDrawable(context, R.drawable.new_unstarred);
    target.moreInfo = ContextCompat.getDrawable(context, R.drawable.new_more_info);
    target.lessInfo = ContextCompat.getDrawable(context, R.drawable.new_less_info);
    target.placeholder = ContextCompat.getDrawable(context, R.drawable.avatar_old);
  }

  /**
   * Callers must not run this twice: a second call throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is cleared, so a repeat call fails at the check above even
    // though the rest of this method has run.
    this.target = null;

    // Drops the fragment's references to the views so it no longer holds the view hierarchy after
    // unbinding.
    target.scrollRoot = null;
    target.infoRoot = null;
    target.photo = null;
    target.photoMini = null;
    target.btnFavorite = null;
    target.btnExpandIcon = null;
    target.expandedInfo = null;
    target.email = null;
    target.address = null;
    target.website = null;
    target.groups = null;
    target.listApps = null;
    target.listNumbers = null;
    target.listCalls = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.infoDivider = null;
    target.loading = null;
    target.btnMenu = null;
    target.btnEdit = null;
    target.title = null;
    target.phantom = null;
    target.contactButtons = null;
    target.dividerContactButtons = null;
    target.groupInfo = null;
    target.addressInfo = null;
    target.websiteInfo = null;
    target.appsInfo = null;
    target.emailInfo = null;
    target.btnMore = null;

    // Listeners are removed because each anonymous listener captures the fragment; a view that
    // outlives unbind would otherwise keep the fragment reachable.
    btnFavoriteView.setOnClickListener(null);
    btnFavoriteView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnCreateContactView.setOnClickListener(null);
    btnCreateContactView = null;
    btnUpdateContactView.setOnClickListener(null);
    btnUpdateContactView = null;
  }
}
