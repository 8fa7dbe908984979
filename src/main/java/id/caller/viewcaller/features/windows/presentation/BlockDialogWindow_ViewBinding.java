/*
 * Connects a BlockDialogWindow to its inflated layout. It looks up the report checkbox, attaches
 * click listeners that forward cancel and block taps to the dialog's handlers, and loads the
 * success string from resources. unbind() undoes this once, detaching both listeners and nulling
 * the checkbox and its own references.
 */
package id.caller.viewcaller.features.windows.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class BlockDialogWindow_ViewBinding implements Unbinder {

  private View view2131296417;
  private View view2131296341;
  private BlockDialogWindow target;

  @UiThread
  public BlockDialogWindow_ViewBinding(final BlockDialogWindow target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field or method description if the layout lacks the
    // id.
    target.reportCheck = Utils.findRequiredViewAsType(source, R.id.report, "field 'reportCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    view2131296417 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.block, "method 'onBlockClicked'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClicked();
      }
    });
    // The string is read from resources once at bind time, and unbind() does not clear it.
    target.blockSuccessText = source.getContext().getResources().getString(R.string.number_was_blocked);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockDialogWindow target = this.target;
    // A second unbind() throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportCheck = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
