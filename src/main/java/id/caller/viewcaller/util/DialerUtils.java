/*
 * Dialer helpers: starting an intent with a toast fallback, checking whether the default locale is
 * right to left, and reading a contact's phone number. The first two catch their expected failures
 * instead of propagating them.
 */
package id.caller.viewcaller.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.R;

import java.util.Locale;

import timber.log.Timber;

/**
 * Collection of utility functions used in this package.
 */
public class DialerUtils {

    /**
     * Starts the given intent and shows an error toast if no activity can handle it.
     * Call intents are placed through the telecom service when started from an activity.
     */
    public static void startActivityWithErrorToast(Context context, Intent intent) {
        startActivityWithErrorToast(context, intent, R.string.activity_not_available);
    }

    public static void startActivityWithErrorToast(Context context, Intent intent, int msgId) {
        try {
            // Exceptions from TelecomUtil.placeCall are only logged, so a failed call shows no
            // toast. Other intents, and call intents from a context that is not an Activity, go to
            // startActivity, where ActivityNotFoundException shows the msgId toast.
            if (Intent.ACTION_CALL.equals(intent.getAction())
                    && context instanceof Activity) {
                try {
                    TelecomUtil.placeCall((Activity) context, intent);
                } catch (Exception e) {
                    Timber.e(e);
                }
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isRtl() {
        try {
            // Any failure is logged to Crashlytics and Timber and treated as left to right.
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    View.LAYOUT_DIRECTION_RTL;
        } catch (Exception e) {
            Crashlytics.logException(e);
            Timber.e(e);
            return false;
        }
    }

    /**
     * Queries phone rows whose CONTACT_ID equals id and returns the NUMBER of the first row. It
     * returns null when the cursor is null or empty. With several numbers, the first row follows
     * the provider's default order, because no sort order is passed.
     */
    public static String getPhoneNumber(Context context, long id) {
        String phoneNumber = null;
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursor = context.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = ?", selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            phoneNumber = cursor.getString(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        if (cursor != null) {
            cursor.close();
        }
        return phoneNumber;
    }
}
