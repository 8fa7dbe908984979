/*
 * Holds the string keys under which SourcesModule puts DataSource entries into the map and by
 * which SearchModule looks up the contacts source.
 */
package id.caller.viewcaller.di.modules;

public class SourcesKeys {
    public static final String CALLS_ALL_WEEK_LIMIT = "calls_all_week";
    public static final String CALLS_ALL_NO_DATE_LIMIT = "calls_all_all";

    public static final String CONTACTS_ALL = "contacts_all";
    public static final String CONTACT_FAVORITES = "contact_favorites";
}
