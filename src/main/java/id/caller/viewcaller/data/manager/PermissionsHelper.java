package id.caller.viewcaller.data.manager;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.jalvolin.record.core.data.CallRecPermissions;

import id.caller.viewcaller.util.PermissionsUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton to get permissions state and required ones.
 */
@Singleton
public class PermissionsHelper {

  /**
   * The permissions required for the app to function properly.
   */
  public final static String[] APP_PERMISSIONS =
      {
          Manifest.permission.READ_CONTACTS,
          Manifest.permission.WRITE_CONTACTS,
          Manifest.permission.PROCESS_OUTGOING_CALLS,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.READ_CALL_LOG,
          Manifest.permission.CALL_PHONE,
          Manifest.permission.WAKE_LOCK
      };

  /**
   * Oppo permissions.
   * <uses-permission android:name="oppo.permission.OPPO_COMPONENT_SAFE" />
   */
  public final static String[] OPPO_PERMISSIONS =
      {
          "oppo.permission.OPPO_COMPONENT_SAFE"
      };

  private final Context context;
  private final DeviceHelper deviceHelper;

  @Inject
  public PermissionsHelper(Context context, DeviceHelper deviceHelper) {
    this.context = context;
    this.deviceHelper = deviceHelper;
  }

  /**
   * Negates PermissionsUtils.checkPermissions over the whole array, so one result covers every
   * entry.
   */
  public boolean needRequestOppoPermissions() {
    return !PermissionsUtils.checkPermissions(context, OPPO_PERMISSIONS);
  }

  public boolean needRequestAppPermissions() {
    return !PermissionsUtils.checkPermissions(context, APP_PERMISSIONS);
  }

  /**
   * @return true if the application needs write system permission (Drawing over other apps)
   */
  public boolean needRequestDraw() {
    // Overlay permission is a runtime setting from API 23 on, so below that this is always false.
    boolean needRequestDraw = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        && (!Settings.canDrawOverlays(context));

    return needRequestDraw;
  }

  public boolean needRequestRecord() {
    return !PermissionsUtils.checkPermissions(context, CallRecPermissions.CALL_RECORD_PERMISSIONS);
  }

  /**
   * @return true if battery optimizations are applied to the app.
   */
  public boolean needRequestBatteryOptimization() {
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // Also false below API 23 or when the PowerManager service is unavailable.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        && (pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName()));
  }

  /**
   * Only app permissions and overlay gate the splash. Recording, battery, Oppo and autostart
   * checks do not.
   */
  public boolean needShowSplash() {
    return needRequestAppPermissions() || needRequestDraw();
  }

  /**
   * @return true if certain instructions should be given to the user to whitelist the app and
   * guarantee its functionality.
   */
  public boolean needRequestAutostartPermission() {
    // Depends only on the manufacturer, so it stays true after the user has whitelisted the app.
    return deviceHelper.isDeviceWithAutostartRestrictions();
  }
}
