/*
 * Holds the initial query, the search type and whether the dialpad opens; the constructor takes
 * type before openDialpad.
 */
package id.caller.viewcaller.features.search.model;

public class SearchSettings {
    public final String query;
    public final boolean openDialpad;
    public final int type;

    public SearchSettings(String query, int type, boolean openDialpad) {
        this.query = query;
        this.type = type;
        this.openDialpad = openDialpad;
    }
}
