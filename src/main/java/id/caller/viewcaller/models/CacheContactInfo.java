package id.caller.viewcaller.models;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Contact details cached for a phone number; a contactId of -1 means no contact was found.
 */
public class CacheContactInfo {
    public final String number;
    public long contactId = -1;
    public String name;
    public Uri photoUri;
    public Bitmap photoBitmap;
    public boolean favorite;

    public CacheContactInfo(String number) {
        this.number = number;
    }
}
