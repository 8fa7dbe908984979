/*
 * Connects SettingsNotificationsFragment to its inflated layout. The constructor looks up the four
 * switches and stores them in the fragment, then finds five clickable rows and attaches a
 * debouncing listener that calls the matching fragment handler. Each clickable view is kept in its
 * own field so that unbind can detach its listener later. unbind may run only once: it clears
 * target first, throws on a second call, then nulls the fragment's switch fields and removes every
 * listener it attached.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import id.caller.viewcaller.R;

public class SettingsNotificationsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it doubles as the already-unbound marker
   * checked in unbind.
   */
  private SettingsNotificationsFragment target;

  /**
   * These five view fields hold the clicked views so unbind can remove the listeners attached
   * below.
   */
  private View view2131296348;

  private View view2131296364;

  private View view2131296372;

  private View view2131296354;

  private View view2131296369;

  @UiThread
  public SettingsNotificationsFragment_ViewBinding(final SettingsNotificationsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a SwitchButton; the
    // quoted text names the field in that error.
    target.btnIncoming = Utils.findRequiredViewAsType(source, R.id.switch_incoming, "field 'btnIncoming'", SwitchButton.class);
    target.btnOutgoing = Utils.findRequiredViewAsType(source, R.id.switch_outgoing, "field 'btnOutgoing'", SwitchButton.class);
    target.btnContacts = Utils.findRequiredViewAsType(source, R.id.switch_contacts, "field 'btnContacts'", SwitchButton.class);
    target.btnMissed = Utils.findRequiredViewAsType(source, R.id.switch_missed, "field 'btnMissed'", SwitchButton.class);
    // Plain findRequiredView is enough because only the click is bound, with no field on the
    // fragment to fill.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view2131296348 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap runs onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_incoming, "method 'onIncomingClicked'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncomingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outgoing, "method 'onOutgoingClicked'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutgoingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contacts, "method 'onContactsClicked'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_missed, "method 'onMissedClicked'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissedClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsNotificationsFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnIncoming = null;
    target.btnOutgoing = null;
    target.btnContacts = null;
    target.btnMissed = null;

    // Removing the listeners keeps a late tap from calling into the fragment after its view fields
    // are null.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
