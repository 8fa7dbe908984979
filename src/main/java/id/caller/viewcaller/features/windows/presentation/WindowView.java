/*
 * Base for the call windows: it holds the context, tag, navigator and root view, and turns
 * create() and destroy() into fixed sequences of overridable hooks.
 */
package id.caller.viewcaller.features.windows.presentation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.caller.viewcaller.features.windows.repository.WindowNavigator;

public abstract class WindowView {

  protected final Context context;
  protected final String windowTag;
  protected final WindowNavigator windowNavigator;
  /**
   * Root view, set by a subclass in onCreateView; null until then.
   */
  protected ViewGroup view;

  public WindowView(Context context, String windowTag, WindowNavigator windowNavigator) {

    this.context = context;
    this.windowTag = windowTag;
    this.windowNavigator = windowNavigator;
  }

  /**
   * Runs onCreateView, onViewCreated and onWindowInitialized in that order, so each hook can use
   * what the earlier ones set; subclasses call it once their own fields are ready.
   */
  protected final void create() {
    onCreateView(LayoutInflater.from(context));
    onViewCreated();
    onWindowInitialized();
  }

  protected void onCreateView(@NonNull LayoutInflater layoutInflater) {

  }

  protected void onViewCreated() {

  }

  protected void onWindowInitialized() {
  }

  public View getView() {
    return view;
  }

  public final void destroy() {
    onDestroyView();
  }

  protected void onDestroyView() {

  }

  public abstract boolean isFloating();
}
