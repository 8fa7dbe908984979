/*
 * Attaches a StartCallWindow to its inflated layout through ButterKnife. The constructor copies
 * seven required views by id into the window's fields, hooks the close view to onCloseClicked, and
 * loads two drawables and six strings from the source's resources. unbind() drops the view fields
 * and the close listener, and may run only once.
 */
package id.caller.viewcaller.features.windows.presentation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import id.caller.viewcaller.R;

public class StartCallWindow_ViewBinding implements Unbinder {
  private StartCallWindow target;

  /**
   * Kept only so unbind() can remove the close listener.
   */
  private View closeView;

  @UiThread
  public StartCallWindow_ViewBinding(final StartCallWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is absent or the view
    // has another class.
    target.rippleLayout = Utils.findRequiredViewAsType(source, R.id.rippleLayout, "field 'rippleLayout'", MaterialRippleLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberView'", TextView.class);
    target.countryView = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryView'", TextView.class);
    target.networkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'networkView'", TextView.class);
    target.lastdateView = Utils.findRequiredViewAsType(source, R.id.last_date, "field 'lastdateView'", TextView.class);
    target.topBanner = Utils.findRequiredView(source, R.id.top_banner, "field 'topBanner'");
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    closeView = view;
    // Debouncing drops a repeat click that arrives before clicks are re-enabled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });

    // Drawables and strings come from the source view's context, so they follow its locale and
    // theme.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.spamBackground = ContextCompat.getDrawable(context, R.drawable.view_caller_bg_spam);
    target.normalBackground = ContextCompat.getDrawable(context, R.drawable.view_caller_bg_top);
    target.lastCallText = resources.getString(R.string.last_call);
    target.spamText = resources.getString(R.string.nb_spam_reports);
    target.typeLandline = resources.getString(R.string.number_type_landline);
    target.typeMobile = resources.getString(R.string.number_type_mobile);
    target.identifying = resources.getString(R.string.identifying);
    target.limitMessage = resources.getString(R.string.limit_exceeded);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind() throw; the drawables and strings are left in
    // the window.
    StartCallWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rippleLayout = null;
    target.nameView = null;
    target.numberView = null;
    target.countryView = null;
    target.networkView = null;
    target.lastdateView = null;
    target.topBanner = null;

    // Removing the listener stops the close view from holding the window through the captured
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
