/*
 * String keys that name each window kind, passed to WindowView constructors and
 * WindowNavigator.showWindow.
 */
package id.caller.viewcaller.features.windows.models;

public class Windows {

  public static final String START_CALL = "start_call";
  public static final String END_CALL = "end_call";
  public static final String BLOCK = "block";
}
