/*
 * Created by ButterKnife.bind in PremiumDialogFragment.onCreateView and released through the
 * fragment's unbinder in onDestroyView. The constructor wires the upgrade button to the fragment's
 * onUpgradeClicked. unbind() may run once only.
 */
package id.caller.viewcaller.features.premium.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

/**
 * Binds the upgrade button's click and the no_thanks string; unbind() releases the button's
 * listener.
 */
public class PremiumDialogFragment_ViewBinding implements Unbinder {
  private PremiumDialogFragment target;

  private View btnUpgradeView;

  @UiThread
  public PremiumDialogFragment_ViewBinding(final PremiumDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if btn_upgrade is missing from fmt_premium_dialog's view tree.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onUpgradeClicked'");
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once from resources when the fragment is bound.
    target.noThanks = res.getString(R.string.no_thanks);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws instead of touching the already-cleared button view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the button's reference to the fragment captured by the anonymous
    // class.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
