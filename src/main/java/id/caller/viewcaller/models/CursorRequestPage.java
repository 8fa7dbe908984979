/*
 * Content query that also carries an offset for paged reads.
 */
package id.caller.viewcaller.models;

import android.net.Uri;

public class CursorRequestPage extends CursorRequest {

    public final int offset;

    public CursorRequestPage(Uri uri,
                         String[] projection,
                         String selection,
                         String[] selectionArgs,
                         String sort,
                             int offset) {
        // The other arguments keep the parent's order, with projection before selection.
        super(uri, projection, selection, selectionArgs, sort);
        this.offset = offset;
    }
}
