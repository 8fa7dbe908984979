/*
 * Connects SettingsFragment's layout to its click handlers. Each of the seven rows gets a
 * debounced listener that calls the matching fragment method: rate, privacy, recorder,
 * notifications, customization, caller ID and back. No view is assigned to a fragment field; the
 * views are kept here only so unbind can remove the listeners. unbind works once, with target
 * marking whether the binding is active.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks and clears it.
   */
  private SettingsFragment target;

  /**
   * Held only to detach listeners later; the fragment has no fields for these views.
   */
  private View btnRateUsView;
  private View btnPrivacyView;
  private View btnRecorderView;
  private View btnNotifView;
  private View btnCustomizationView;
  private View btnCallerIdView;
  private View btnBackView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_rateus is absent, naming onRateClicked in the message.
    view = Utils.findRequiredView(source, R.id.btn_rateus, "method 'onRateClicked'");
    btnRateUsView = view;
    // Debouncing ignores further clicks until the current one has been handled, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onPrivacyClicked'");
    btnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recorder, "method 'onRecorderClicked'");
    btnRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecorderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notif, "method 'onNotificationClicked'");
    btnNotifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customization, "method 'onCustomizationClicked'");
    btnCustomizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomizationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_callerid, "method 'onCallerIdClicked'");
    btnCallerIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallerIdClicked();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the other bindings, no local copy of target is taken, since there are no fragment
    // fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing listeners stops each view from keeping the fragment reachable.
    btnRateUsView.setOnClickListener(null);
    btnRateUsView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
    btnRecorderView.setOnClickListener(null);
    btnRecorderView = null;
    btnNotifView.setOnClickListener(null);
    btnNotifView = null;
    btnCustomizationView.setOnClickListener(null);
    btnCustomizationView = null;
    btnCallerIdView.setOnClickListener(null);
    btnCallerIdView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
