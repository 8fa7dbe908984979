package id.caller.viewcaller.data.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.data.database.PhoneDatabase;
import id.caller.viewcaller.models.CacheContactInfo;
import id.caller.viewcaller.util.ImagesUtils;
import id.caller.viewcaller.util.NumberUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Singleton to store {@link CacheContactInfo} associated with a call and its details.
 */
@Singleton
public class AppCache {

  private final Context context;
  private final PhoneDatabase deviceDatabase;
  private final ImagesUtils imagesUtils;

  /**
   * Stores calls and their details, keyed by cleared number.
   */
  private Map<String, CacheContactInfo> callsInfo = new HashMap<>();

  private String[] INFO_PROJECTION = {
      ContactsContract.PhoneLookup._ID,
      ContactsContract.PhoneLookup.DISPLAY_NAME,
      ContactsContract.PhoneLookup.PHOTO_URI,
      ContactsContract.PhoneLookup.STARRED,
  };

  @Inject
  public AppCache(Context context, PhoneDatabase deviceDatabase, ImagesUtils imagesUtils) {
    this.context = context;
    this.deviceDatabase = deviceDatabase;
    this.imagesUtils = imagesUtils;
  }

  /**
   * On a miss this runs the contact query on the calling thread. The second lookup does not return
   * null, because updateFromDisk stores an entry under the same cleared key even when the query
   * fails.
   */
  public CacheContactInfo getCachedInfo(String number) {
    CacheContactInfo info = callsInfo.get(NumberUtil.clearNumber(number));
    if (info == null) {
      updateFromDisk(number);  // I/O
      info = callsInfo.get(NumberUtil.clearNumber(number));
    }
    return info;
  }

  /**
   * Replaces the map instead of clearing it. Every number is looked up again on next use,
   * including ones that found no contact.
   */
  public void refreshCallsInfo() {
    callsInfo = new HashMap<>();
  }

  /**
   * Perform heavy duty I/O operation to get details associated with a call/number.
   */
  public void updateFromDisk(String phoneNumber) {

    String clearNumber = NumberUtil.clearNumber(phoneNumber);
    Uri lookupUri = Uri.withAppendedPath(
        ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(clearNumber));
    Cursor infoCursor = null;
    try {
      infoCursor = context.getContentResolver().query(lookupUri, INFO_PROJECTION, null, null, null);
    } catch (Exception e) {
      Timber.e(e, "updateFromDisk for %s %s ", clearNumber, phoneNumber);
      Crashlytics.setString("number", phoneNumber);
      Crashlytics.setString("clear", clearNumber);
      Crashlytics.logException(e);
    }

    // A null cursor, from a thrown or empty query, still caches a bare entry. A failing number is
    // therefore not queried again until refreshCallsInfo.
    CacheContactInfo info = infoCursor != null ? handleResultCursor(infoCursor, phoneNumber) :
        new CacheContactInfo(phoneNumber);
    callsInfo.put(clearNumber, info);
  }

  /**
   * Populate a {@link CacheContactInfo} with {@param cursor}
   *
   * @param cursor Must have {@link #INFO_PROJECTION}
   * @return {@link CacheContactInfo}  populated with {@param number} and all the details found
   * in {@param cursor}
   */
  private CacheContactInfo handleResultCursor(Cursor cursor, String number) {
    CacheContactInfo info = new CacheContactInfo(number);
    // With several matching rows, each field keeps the first non-empty value seen. Favorite
    // becomes true if any row is starred.
    while (cursor.moveToNext()) {

      /**
       * Get the contactId associated with the number
       */
      if (info.contactId == -1) {
        info.contactId = cursor.getLong(cursor.getColumnIndex(INFO_PROJECTION[0]));
      }

      /**
       * Get the name associated with the number
       */
      if (info.name == null) {
        info.name = cursor.getString(cursor.getColumnIndex(INFO_PROJECTION[1]));
      }

      if (info.photoUri == null) {
        String photoUri = cursor.getString(cursor.getColumnIndex(INFO_PROJECTION[2]));
        info.photoUri = photoUri != null ? Uri.parse(photoUri) : null;
      }

      if (!info.favorite) {
        int favoriteBit = cursor.getInt(cursor.getColumnIndex(INFO_PROJECTION[3]));
        info.favorite = (favoriteBit == 1);
      }
    }

    // The photo stream is tried only when no row gave a photo URI and a contact id was found. A
    // failed decode leaves photoBitmap unset.
    if (info.photoUri == null && info.contactId != -1) {

      /**
       * No photo uri, fall back to the contact's photo stream.
       */
      InputStream photoStream = this.deviceDatabase.getContactPhotoStream(info.contactId);
      if (photoStream != null) {
        try {
          info.photoBitmap = imagesUtils.decodeUri(photoStream);
        } catch (Exception e) {
          Timber.e(e);
        }
      }
    }

    // Closes the cursor handed over by updateFromDisk, so the caller must not use it afterwards.
    cursor.close();
    return info;
  }
}
