/*
 * Checks and requests Android runtime permissions. checkPermissions only reads the current grant
 * state. Both ask methods run a Dexter request on the activity but differ in when they call back:
 * askPermissions calls its listener only if every permission is granted and otherwise shows a
 * toast, while askPermissionsWithoutBlock calls back after any outcome. In both, rationale prompts
 * are skipped by continuing the request at once, and Dexter errors go to Timber and Crashlytics.
 */
package id.caller.viewcaller.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import id.caller.viewcaller.R;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class PermissionsUtils {

    /**
     * Stops at the first permission not granted and returns false; with no permissions passed the
     * loop is skipped and the result is true.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * onSameThread makes Dexter deliver the listener callbacks on the thread that called check.
     */
    public static void askPermissions(Activity activity, final String[] permissions,
                                             final PermissionListener listener) {
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        Timber.i("PERMISSIONS ASKED: %s",report.areAllPermissionsGranted());
                        if (report.areAllPermissionsGranted()) {
                            if (listener != null) {
                                listener.onGranted();
                            }
                            // Returning here keeps the error toast for the case where at least one
                            // permission was denied.
                            return;
                        }
                        // The listener is not called when any permission is refused, so callers
                        // never hear of the denial.
                        Toast.makeText(activity, activity.getString(R.string.permissions_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        Timber.i("Permissions/ %s", Arrays.toString(permissions.toArray()));
                        // Continuing straight away shows the system dialog again with no in-app
                        // explanation.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(error -> {
                    Timber.e(error.toString());
                    // Dexter reports errors as values, so a Throwable is built from the error text
                    // to log it.
                    Crashlytics.logException(new Throwable(error.toString()));
                }
        ).onSameThread().check();
    }

    public static void askPermissionsWithoutBlock(Activity activity, final String[] permissions,
                                                  final PermissionNonBlockListener listener) {
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        Timber.i("PERMISSIONS ASKED: %s",report.areAllPermissionsGranted());
                        // Called whether or not the permissions were granted, so the listener must
                        // check the state itself, e.g. with checkPermissions.
                        if (listener != null) {
                            listener.onPermissionsChecked();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        Timber.i("Permissions/ %s", Arrays.toString(permissions.toArray()));
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(error -> {
                    Timber.e(error.toString());
                    Crashlytics.logException(new Throwable(error.toString()));
                }
        ).onSameThread().check();
    }

    public interface PermissionListener {
        void onGranted();
    }

    public interface PermissionNonBlockListener {
        void onPermissionsChecked();
    }
}
