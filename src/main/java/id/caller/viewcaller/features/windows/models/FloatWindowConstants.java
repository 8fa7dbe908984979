/*
 * Holds public static, non-final values shared across windows: three string extra keys and one
 * integer timing setting.
 */
package id.caller.viewcaller.features.windows.models;

public class FloatWindowConstants {

  public static String EXTRA_ADS = "ads";
  public static String EXTRA_EFFECT = "effect";
  public static String EXTRA_PHONE = "number";

  public static int DESTROY_OUTGOING_WINDOW_TIME = 9;
}
