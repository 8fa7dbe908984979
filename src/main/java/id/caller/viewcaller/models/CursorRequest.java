/*
 * Bundles the arguments of one content query: uri, projection, selection with its arguments, and
 * sort order. All fields are final.
 */
package id.caller.viewcaller.models;

import android.net.Uri;

public class CursorRequest {

    public final Uri uri;

    public final String selection;

    public final String[] projection;

    public final String[] selectionArgs;

    public final String sort;

    /**
     * The constructor takes projection before selection, although the fields are declared in the
     * other order. Callers must pass them in this order.
     */
    public CursorRequest(Uri uri,
                         String[] projection,
                         String selection,
                         String[] selectionArgs,
                         String sort) {
        this.uri = uri;

        this.selection = selection;
        this.projection = projection;
        this.selectionArgs = selectionArgs;

        this.sort = sort;
    }
}
