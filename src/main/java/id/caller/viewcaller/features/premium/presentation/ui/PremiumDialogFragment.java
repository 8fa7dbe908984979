/*
 * Full-screen dialog that offers the app upgrade. Moxy fills presenter through providePresenter().
 * ButterKnife binds views in onCreateView and releases them in onDestroyView. A tap on the upgrade
 * button passes the activity to the presenter and clears beforePurchase. On the next onResume, for
 * example after returning from the purchase flow, the dialog dismisses itself instead of restyling
 * its window.
 */
package id.caller.viewcaller.features.premium.presentation.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.features.premium.presentation.presenter.PremiumDialogPresenter;
import id.caller.viewcaller.features.premium.presentation.view.PremiumDialogView;
import id.caller.viewcaller.navigation.BackButtonListener;

public class PremiumDialogFragment extends MvpAppCompatDialogFragment implements PremiumDialogView, BackButtonListener {
  @InjectPresenter
  PremiumDialogPresenter presenter;
  @BindString(R.string.no_thanks)
  String noThanks;

  /**
   * Starts true. It turns false only after an upgrade tap while the fragment is added, and after
   * that onResume dismisses the dialog.
   */
  private boolean beforePurchase = true;
  private Unbinder unbinder;

  /**
   * Arguments are an empty Bundle, so the dialog carries no launch parameters.
   */
  public static PremiumDialogFragment newInstance() {
    PremiumDialogFragment fragment = new PremiumDialogFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Taken from the application's premium component, the same component the presenter clears in
   * onDestroy.
   */
  @ProvidePresenter public PremiumDialogPresenter providePresenter() {
    return AndroidApplication.premiumComponent().getPremiumPresenter();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fmt_premium_dialog, container, false);
    // Stored so onDestroyView can release the bindings made against this root view.
    unbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // After an upgrade tap, resuming closes the dialog and skips the window setup.
    if (!beforePurchase) {
      dismiss();
      return;
    }
    initializeDialog();
  }

  /**
   * Runs on each resume while beforePurchase is true, stretching the window to full screen.
   */
  private void initializeDialog() {
    Window window = getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
      // Dims the content behind the dialog to 70 percent.
      layoutParams.dimAmount = 0.7f;
      window.setAttributes(layoutParams);
      // A transparent background leaves the inflated layout as the only visible surface.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  /**
   * Polls every 16 ms until isVisible() is true, then calls the listener one more 16 ms later on
   * the same Handler.
   */
  private void waitVisibleFor(OnVisibleListener listener) {
    final Handler waiter = new Handler();
    waiter.postDelayed(new Runnable() {
      @Override public void run() {
        if (isVisible()) {
          waiter.postDelayed(listener::onVisible, 16);
        } else {
          waiter.postDelayed(this, 16);
        }
      }
    }, 16);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Called after super so that ButterKnife's listener removal happens after the base class
    // finishes tearing down the view.
    unbinder.unbind();
  }

  @OnClick(R.id.btn_upgrade)
  public void onUpgradeClicked() {
    // The check keeps getActivity() from being used while the fragment is detached. A tap while
    // detached leaves beforePurchase true.
    if (isAdded()) {
      presenter.onUpgradeClicked(getActivity());
      // Cleared whatever upgradeApp returned, so even a failed attempt closes the dialog on the
      // next resume.
      beforePurchase = false;
    }
  }

  @Override
  public void onBackPressed() {
    dismiss();
  }

  interface OnVisibleListener {
    void onVisible();
  }
}
