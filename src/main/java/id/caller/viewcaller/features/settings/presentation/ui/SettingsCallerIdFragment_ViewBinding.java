/*
 * Connects SettingsCallerIdFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's fields, and attaches debounced click listeners that
 * call the fragment's handlers. It then loads colors, drawables and strings from resources. unbind
 * clears the fragment's view fields and the listeners but leaves the resource fields in place. The
 * target field doubles as the bound flag, so unbind works only once.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import id.caller.viewcaller.R;

public class SettingsCallerIdFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private SettingsCallerIdFragment target;

  /**
   * Kept so unbind can remove listeners; btn_show_after_call and btn_back have no field on the
   * fragment.
   */
  private View btnTimeoutView;
  private View btnShowAfterCallView;
  private View btnBackView;

  @UiThread
  public SettingsCallerIdFragment_ViewBinding(final SettingsCallerIdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.btnShowAfterCall = Utils.findRequiredViewAsType(source, R.id.switch_show_after_call, "field 'btnShowAfterCall'", SwitchButton.class);
    // One lookup serves both the btnTimeout field and the onTimeoutClicked listener.
    view = Utils.findRequiredView(source, R.id.btn_timeout, "field 'btnTimeout' and method 'onTimeoutClicked'");
    target.btnTimeout = view;
    btnTimeoutView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeoutClicked();
      }
    });
    target.textTimeout = Utils.findRequiredViewAsType(source, R.id.text_timeout, "field 'textTimeout'", TextView.class);
    target.subtextTimeout = Utils.findRequiredViewAsType(source, R.id.subtext_timeout, "field 'subtextTimeout'", TextView.class);
    target.imageTimeout = Utils.findRequiredViewAsType(source, R.id.icon_timeout, "field 'imageTimeout'", ImageView.class);
    // This is the clickable row btn_show_after_call, separate from the switch_show_after_call
    // switch held in btnShowAfterCall.
    view = Utils.findRequiredView(source, R.id.btn_show_after_call, "method 'onShowAfterCallClicked'");
    btnShowAfterCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAfterCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // ContextCompat resolves colors and drawables through the view's context across API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mainTextActiveColor = ContextCompat.getColor(context, R.color.black);
    target.subTextActiveColor = ContextCompat.getColor(context, R.color.grayText);
    target.mainTextDisabledColor = ContextCompat.getColor(context, R.color.grayDisabled);
    target.subTextDisabledColor = ContextCompat.getColor(context, R.color.grayDisabled);
    target.iconActive = ContextCompat.getDrawable(context, R.drawable.ic_settings_timeout_enabled);
    target.iconDisabled = ContextCompat.getDrawable(context, R.drawable.ic_settings_timeout_disabled);
    target.seconds = res.getString(R.string.seconds);
    target.disabled = res.getString(R.string.disabled);
    target.setTimeout = res.getString(R.string.set_timeout);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsCallerIdFragment target = this.target;
    // A second unbind fails at once instead of touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; colors, drawables and strings stay on the fragment.
    target.btnShowAfterCall = null;
    target.btnTimeout = null;
    target.textTimeout = null;
    target.subtextTimeout = null;
    target.imageTimeout = null;

    // Removing the listeners stops the views from keeping references to the fragment.
    btnTimeoutView.setOnClickListener(null);
    btnTimeoutView = null;
    btnShowAfterCallView.setOnClickListener(null);
    btnShowAfterCallView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
