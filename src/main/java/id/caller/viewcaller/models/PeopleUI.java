/*
 * Contact row with a primary and an alternative name, a number, photo and lookup data. It can be
 * searched through its number and primary name.
 */
package id.caller.viewcaller.models;

import android.graphics.Bitmap;
import android.net.Uri;

import id.caller.viewcaller.features.search.model.Searchable;

public class PeopleUI extends ContactUI implements Searchable {

    public long id;

    public boolean updated;
    public boolean favorite;
    public boolean identified;

    public String namePrimary;

    public String nameAlternative;

    public String number;

    public Uri photoUri;

    public Uri lookupUri;

    public Bitmap photoBitmap;

    public int size;

    public String lookupKey;

    /**
     * Sets identified to false, which is already the field's default.
     */
    public PeopleUI() {
        identified = false;
    }

    /**
     * Always PEOPLE_TYPE, unlike the header rows.
     */
    @Override
    public int getType() {
        return PEOPLE_TYPE;
    }

    @Override
    public String getNumber() {
        return number;
    }

    /**
     * Search sees only the primary name; nameAlternative is never returned here.
     */
    @Override
    public String getName() {
        return namePrimary;
    }

}
