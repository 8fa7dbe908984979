/*
 * Binds SeekBarDialog's four views, its OK and cancel click handlers and its three string
 * resources from the inflated layout, and undoes the view and click bindings on unbind. The button
 * views are kept in fields so unbind can detach their listeners.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class SeekBarDialog_ViewBinding implements Unbinder {
  private SeekBarDialog target;

  /**
   * view2131296371 keeps the OK button and view2131296352 the cancel button, only so unbind can
   * remove their click listeners.
   */
  private View view2131296371;

  private View view2131296352;

  @UiThread
  public SeekBarDialog_ViewBinding(final SeekBarDialog target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    View view;
    // Both buttons get debounced click listeners that call straight into the dialog: OK goes to
    // onOkClicked, cancel to onBackPressed.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBackPressed'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // String resources are resolved here, during binding, which is why SeekBarDialog can read
    // defaultTitle right after ButterKnife.bind.
    Resources resources = source.getContext().getResources();
    target.disabled = resources.getString(R.string.disabled);
    target.defaultTitle = resources.getString(R.string.set_value);
    target.seconds = resources.getString(R.string.seconds_symbol);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekBarDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.seekBar = null;
    target.textValue = null;
    target.titleView = null;

    // The string fields are left on the target; only views and listeners are released.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
