/*
 * Attaches an EndCallWindow to its inflated layout through ButterKnife. The constructor looks up
 * each required view by id in source and stores it in the window's fields. It hooks click
 * listeners that forward to the window's handler methods and groups three views each into the
 * save, edit and block lists. It also loads a color, two drawables and four strings from the
 * source's resources. It keeps its own references to every clicked view so that unbind() can
 * detach those listeners and drop the window's view fields; unbind() may run only once, since a
 * second call throws.
 */
package id.caller.viewcaller.features.windows.presentation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class EndCallWindow_ViewBinding implements Unbinder {
  /**
   * Window whose fields are filled; unbind() sets this to null, which is how a repeated unbind()
   * is detected.
   */
  private EndCallWindow target;

  /**
   * References to the views that get click listeners, kept only so unbind() can remove those
   * listeners.
   */
  private View viewContactView;

  private View closeView;

  private View endCallView;

  private View infoTextView;

  private View btnCallView;

  private View btnSaveView;

  private View btnEditView;

  private View btnMessageView;

  private View btnBlockView;

  @UiThread
  public EndCallWindow_ViewBinding(final EndCallWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or, for the
    // AsType form, if the view has another class, so the layout must contain every one of these
    // ids.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", ViewGroup.class);
    target.stub = Utils.findRequiredView(source, R.id.stub, "field 'stub'");
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", TextView.class);
    target.lastCallView = Utils.findRequiredViewAsType(source, R.id.last_call_date, "field 'lastCallView'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    // The view_contact view is both a field and a click target, so it is looked up once, then cast
    // to TextView and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.view_contact, "field 'viewBtn' and method 'onViewClicked'");
    target.viewBtn = Utils.castView(view, R.id.view_contact, "field 'viewBtn'", TextView.class);
    viewContactView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables clicks on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ad_root, "field 'adsLayout'", ViewGroup.class);
    // The close and end_call views both forward to onCloseClicked, so the window has two controls
    // that run the same handler.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_call, "method 'onCloseClicked'");
    endCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_text, "method 'onInfoClicked'");
    infoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onCallClicked'");
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveContactClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEditContactClicked'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onMessageClicked'");
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_block, "method 'onBlockClicked'");
    btnBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClicked();
      }
    });
    // btn_save is looked up again here although it already has a click listener; the list holds
    // that button together with its text and image views, so the window gets all three as one
    // list.
    target.saveBtn = Utils.listOf(
        Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn'"),
        Utils.findRequiredView(source, R.id.text_save, "field 'saveBtn'"),
        Utils.findRequiredView(source, R.id.image_save, "field 'saveBtn'"));
    target.editBtn = Utils.listOf(
        Utils.findRequiredView(source, R.id.btn_edit, "field 'editBtn'"),
        Utils.findRequiredView(source, R.id.text_edit, "field 'editBtn'"),
        Utils.findRequiredView(source, R.id.image_edit, "field 'editBtn'"));
    target.blockBtn = Utils.listOf(
        Utils.findRequiredView(source, R.id.btn_block, "field 'blockBtn'"),
        Utils.findRequiredView(source, R.id.text_block, "field 'blockBtn'"),
        Utils.findRequiredView(source, R.id.image_block, "field 'blockBtn'"));

    // Resources are read through the source view's context, so they follow that context's
    // configuration, such as its locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.spamColor = ContextCompat.getColor(context, R.color.redButton);
    target.spamDrawable = ContextCompat.getDrawable(context, R.drawable.view_caller_bg_spam);
    target.placeholder = ContextCompat.getDrawable(context, R.drawable.avatar_endcall);
    target.spamText = res.getString(R.string.nb_spam_reports);
    target.identifying = res.getString(R.string.identifying);
    target.lastCallText = res.getString(R.string.last_call);
    target.limitMessage = res.getString(R.string.limit_exceeded);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared first, so a second unbind() finds null and throws instead of
    // clearing twice.
    EndCallWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here; the color, drawables and strings stay in the window.
    target.nameView = null;
    target.avatar = null;
    target.topBanner = null;
    target.stub = null;
    target.infoView = null;
    target.lastCallView = null;
    target.country = null;
    target.viewBtn = null;
    target.adsLayout = null;
    target.saveBtn = null;
    target.editBtn = null;
    target.blockBtn = null;

    // Removing each listener stops the views from holding the window through the anonymous
    // listeners, which all capture target.
    viewContactView.setOnClickListener(null);
    viewContactView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    endCallView.setOnClickListener(null);
    endCallView = null;
    infoTextView.setOnClickListener(null);
    infoTextView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnBlockView.setOnClickListener(null);
    btnBlockView = null;
  }
}
