/*
 * Connects SettingsCustomizationFragment to its layout. It finds the three subtext views and
 * assigns them to the fragment's fields. It puts debounced click listeners on the back, screen,
 * format and sort rows that call the matching fragment methods. unbind clears those fields and
 * listeners; the target field marks whether the binding is still active, so unbind works only
 * once.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class SettingsCustomizationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to reject a second call.
   */
  private SettingsCustomizationFragment target;

  /**
   * Clickable rows kept only so unbind can remove their listeners.
   */
  private View btnBackView;
  private View btnScreenView;
  private View btnFormatView;
  private View btnSortView;

  @UiThread
  public SettingsCustomizationFragment_ViewBinding(final SettingsCustomizationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or is not a TextView, naming the field.
    target.startUpScreen = Utils.findRequiredViewAsType(source, R.id.subtext_screen, "field 'startUpScreen'", TextView.class);
    target.nameFormat = Utils.findRequiredViewAsType(source, R.id.subtext_format, "field 'nameFormat'", TextView.class);
    target.sortBy = Utils.findRequiredViewAsType(source, R.id.subtext_sort, "field 'sortBy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    // Debouncing ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen, "method 'onScreenClicked'");
    btnScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_format, "method 'onNameFormatClicked'");
    btnFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameFormatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'onSortByClicked'");
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortByClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsCustomizationFragment target = this.target;
    // A second unbind fails at once rather than dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment drops references to the destroyed layout.
    target.startUpScreen = null;
    target.nameFormat = null;
    target.sortBy = null;

    // Removing listeners stops the views from holding the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnScreenView.setOnClickListener(null);
    btnScreenView = null;
    btnFormatView.setOnClickListener(null);
    btnFormatView = null;
    btnSortView.setOnClickListener(null);
    btnSortView = null;
  }
}
