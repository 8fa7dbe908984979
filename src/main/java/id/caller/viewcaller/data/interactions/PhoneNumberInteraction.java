package id.caller.viewcaller.data.interactions;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.AlertDialog;

import id.caller.viewcaller.util.DialerUtils;
import id.caller.viewcaller.util.IntentUtil;
import id.caller.viewcaller.util.NumberUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls a contact given by its lookup URI: at once when it has one number or a default number,
 * otherwise after the user picks one of its numbers. A contact without numbers is not called.
 */
public class PhoneNumberInteraction {

    /**
     * The context must be an activity, since a choice of numbers is shown as a dialog.
     */
    public static void startInteractionForPhoneCall(Context context, Uri lookupUri, boolean isVideoCall) {
        ContentResolver resolver = context.getContentResolver();
        Uri contactUri = ContactsContract.Contacts.lookupContact(resolver, lookupUri);
        if (contactUri == null) {
            return;
        }
        // Keyed by the cleared number, so the same number stored twice is offered once.
        Map<String, String> numbers = new LinkedHashMap<>();
        String primary = null;
        Cursor cursor = resolver.query(Phone.CONTENT_URI,
                new String[]{Phone.NUMBER, Phone.IS_SUPER_PRIMARY},
                Phone.CONTACT_ID + " = ?",
                new String[]{String.valueOf(ContentUris.parseId(contactUri))},
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number == null) continue;
                if (cursor.getInt(1) != 0) primary = number;
                if (!numbers.containsKey(NumberUtil.clearNumber(number))) {
                    numbers.put(NumberUtil.clearNumber(number), number);
                }
            }
            cursor.close();
        }

        if (primary != null) {
            call(context, primary, isVideoCall);
        } else if (numbers.size() == 1) {
            call(context, numbers.values().iterator().next(), isVideoCall);
        } else if (numbers.size() > 1) {
            final String[] items = numbers.values().toArray(new String[0]);
            new AlertDialog.Builder(context)
                    .setItems(items, (dialog, which) -> call(context, items[which], isVideoCall))
                    .show();
        }
    }

    private static void call(Context context, String number, boolean isVideoCall) {
        DialerUtils.startActivityWithErrorToast(context,
                new IntentUtil.CallIntentBuilder(number).setIsVideoCall(isVideoCall).build());
    }
}
