/*
 * Recognises the device maker from Build.MANUFACTURER and finds a system settings screen that lets
 * the app start automatically. isDeviceWithAutostartRestrictions checks the maker against a fixed
 * list. getAutostartIntent works on its own: it walks a fixed list of explicit component intents
 * and returns the first one the PackageManager can resolve. So a listed maker can still get null,
 * and an unlisted one can still get a screen.
 */
package id.caller.viewcaller.data.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utils class to identify device/ROM specific properties.
 * For now it helps to identify if device has Autostart Restriction implementation and if yes get a
 * correspondent intent.
 */
@Singleton
public class DeviceHelper {
  // Manufacturers and models
  public static final String PIXEL = "pixel";
  public static final String GOOGLE = "google";
  public static final String NOKIA = "nokia";
  public static final String SONY = "sony";
  public static final String MOTO = "motorola";
  public static final String HUAWEI = "huawei";
  public static final String LENOVO = "lenovo";
  public static final String OPPO = "oppo";
  public static final String VIVO = "vivo";
  public static final String ONE_PLUS = "oneplus";
  public static final String HONOR = "honor";
  public static final String NEXUS = "nexus";
  public static final String XIAOMI = "xiaomi";

  /**
   * Makers for which isDeviceWithAutostartRestrictions returns true. The values are lower-case,
   * but isDevice matches them with equalsIgnoreCase, so a manufacturer string in any letter case
   * matches.
   */
  private final static String[] DEVICES_WITH_AUTOSTART_RESTRICTIONS = {XIAOMI, OPPO,
      VIVO, ONE_PLUS, HONOR, LENOVO};

  /**
   * Manufactures with non-working sound recorder
   */
  public final static String[] MANUFACTURERS_WITH_NON_WORKING_RECORDER =
      {LENOVO, HUAWEI, NOKIA, MOTO, SONY, GOOGLE};

  /**
   * Models with non-working sound recorder
   */
  public final static String[] MODELS_WITH_NON_WORKING_RECORDER = {NEXUS, PIXEL};

  private final Context context;

  @Inject
  public DeviceHelper(Context context) {
    this.context = context;
  }

  public boolean isDevice(String device) {
    // Compares only the manufacturer, never the model, ignoring case; a model constant passed here
    // is still checked against the manufacturer string.
    return Build.MANUFACTURER.equalsIgnoreCase(device);
  }

  public boolean isDeviceWithAutostartRestrictions() {

    for (String manufacturer : DEVICES_WITH_AUTOSTART_RESTRICTIONS) {
      if (isDevice(manufacturer)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return {@link Intent} to start Autostart activity for specific devices.
   */
  @Nullable
  public Intent getAutostartIntent() {

    // The list is rebuilt on each call, and its order decides which screen wins when more than one
    // resolves.
    List<Intent> autostartIntentList = getAutostartIntentList();

    for (Intent intent : autostartIntentList) {
      if (intentHasActivities(intent)) {
        return intent;
      }
    }

    return null;
  }

  /**
   * @return true if {@param intent} has suitable activities to handle it
   */
  private boolean intentHasActivities(Intent intent) {
    PackageManager packageManager = context.getPackageManager();
    // MATCH_DEFAULT_ONLY limits the query to activities that support the default category; a
    // component whose package is not installed yields an empty list, so the result is false.
    int size = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
    return size > 0;
  }

  /**
   * @return list of {@link Intent} to start Autostart activity for all the devices.
   */
  @NonNull
  private List<Intent> getAutostartIntentList() {
    List<Intent> intentList = new ArrayList<>();

    // Entries are tried top to bottom; several target the same package with different activity
    // paths, so whichever one the installed system app has is found.
    intentList.add(createIntent("com.miui.securitycenter",
        "com.miui.permcenter.autostart.AutoStartManagementActivity"));

    intentList.add(
        createIntent("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));

    intentList.add(
        createIntent("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));

    intentList.add(
        createIntent("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity"));

    intentList.add(
        createIntent("com.coloros.safe",
            "com.coloros.safe.permission.startupapp.StartupAppListActivity"));

    intentList.add(createIntent("com.coloros.safecenter",
        "com.coloros.safecenter.permission.startup.StartupAppListActivity"));

    intentList.add(
        createIntent("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"));

    intentList.add(
        createIntent("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));

    intentList.add(
        createIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));

    intentList.add(createIntent("com.oneplus.security",
        "com.oneplus.security.chainlaunch.view.ChainLaunchAppListAct\u200c\u200bivity"));

    intentList.add(
        createIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));

    intentList.add(createIntent("com.vivo.permissionmanager",
        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));

    Intent asusIntent = createIntent("com.asus.mobilemanager",
        "com.asus.mobilemanager.entry.FunctionActivity");
    // This entry also carries a data URI, which intentHasActivities checks together with the
    // component.
    asusIntent.setData(Uri.parse("mobilemanager://function/entry/AutoStart"));

    intentList.add(asusIntent);

    return intentList;
  }

  @NonNull
  private Intent createIntent(String packageName, String className) {
    // No action, category or flags are set; the component alone picks the target activity.
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(packageName, className));
    return intent;
  }
}
