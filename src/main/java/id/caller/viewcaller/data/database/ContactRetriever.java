/*
 * Looks a phone number up in the device contacts and fills a CallsGroup with the contact id,
 * display name, photo URI and photo bitmap. getMainInfo starts the group with only the number, and
 * retrieveData queries the phone-lookup provider. handleResultCursor then copies fields from the
 * rows and closes the cursor. Errors are logged, and the group comes back partly filled instead of
 * an exception being thrown.
 */
package id.caller.viewcaller.data.database;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.util.ImagesUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ContactRetriever {

    // Define the columns to retrieve
    private static String[] INFO_PROJECTION =
            new String[]{
                    ContactsContract.Data._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.PHOTO_URI
            };

    private final Context context;
    private final ImagesUtils imagesUtils;

    @Inject
    public ContactRetriever(Context context, ImagesUtils imagesUtils) {
        this.context = context;
        this.imagesUtils = imagesUtils;
    }

    /**
     * Get a CallsGroup object with info to display, from local phone contacts.
     *
     * @param number used to search into local phone contact.
     * @return a CallsGroup object just with basic fields to display, or empty.
     */
    public CallsGroup getMainInfo(String number) {
        CallsGroup callsGroup = new CallsGroup();
        callsGroup.number = number;

        retrieveData(callsGroup);

        return callsGroup;
    }

    private void retrieveData(CallsGroup callsGroup) {
        Cursor cursor = null;
        // The number is URI-encoded and appended to the phone-lookup filter URI, so the provider
        // matches it as a phone number.
        Uri phoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(callsGroup.number));
        try {
            cursor = context.getContentResolver().query(phoneUri, INFO_PROJECTION, null, null, null);
        } catch (Exception e) {
            Timber.e(e, "Phone/ %s", callsGroup.toString());
        }

        // When the query threw or returned null, no fields and no bitmap are filled, and only the
        // number is set.
        if (cursor != null) {
            handleResultCursor(cursor, callsGroup);
        }
    }

    private void handleResultCursor(Cursor cursor, CallsGroup callsGroup) {
        try {
            while (cursor.moveToNext()) {
                // Each field keeps the first value it gets across the matching rows, so a later
                // row can supply a photo URI the first row lacked. The column indices follow
                // INFO_PROJECTION by position, so its order must stay id, name, photo.
                if (callsGroup.id == 0) callsGroup.id = cursor.getLong(cursor.getColumnIndex(INFO_PROJECTION[0]));
                if (callsGroup.name == null) callsGroup.name = cursor.getString(cursor.getColumnIndex(INFO_PROJECTION[1]));
                if (callsGroup.photoUri == null) {
                    String uri = cursor.getString(cursor.getColumnIndex(INFO_PROJECTION[2]));
                    callsGroup.photoUri = uri != null ? Uri.parse(uri) : null;
                }
            }
            // The bitmap is fetched once, after the loop. With no matching rows, the id passed in
            // is the group's initial value.
            callsGroup.photoBitmap = imagesUtils.getPhotoBitmap(context.getContentResolver(), callsGroup.id);

        } catch (Exception e) {
            Timber.e(e);
            Crashlytics.logException(e);
        } finally {
            cursor.close();
        }
    }

}
