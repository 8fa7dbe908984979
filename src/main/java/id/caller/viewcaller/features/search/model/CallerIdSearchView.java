/*
 * Carries a query, the name found for it and whether a search limit was exceeded, as fields fixed
 * at construction.
 */
package id.caller.viewcaller.features.search.model;

public class CallerIdSearchView {
    public final String query;
    public final String name;
    public final boolean limitExceeded;

    public CallerIdSearchView(String query, String name, boolean limitExceeded) {
        this.query = query;
        this.name = name;
        this.limitExceeded = limitExceeded;
    }

}
