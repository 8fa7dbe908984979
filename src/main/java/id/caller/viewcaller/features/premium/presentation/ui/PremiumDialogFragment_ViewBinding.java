package id.caller.viewcaller.features.premium.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import id.caller.viewcaller.R;

/**
 * Binds only the no_thanks string and holds no views or listeners, so unbind() has nothing to
 * release.
 */
public class PremiumDialogFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public PremiumDialogFragment_ViewBinding(PremiumDialogFragment target, View source) {
    // Only the view's context is needed to read the string.
    this(target, source.getContext());
  }

  @UiThread
  public PremiumDialogFragment_ViewBinding(PremiumDialogFragment target, Context context) {
    Resources res = context.getResources();
    target.noThanks = res.getString(R.string.no_thanks);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
