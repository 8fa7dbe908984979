/*
 * Logical tab indices, 0 to 3, and the tab count used to size arrays.
 */
package id.caller.viewcaller.main.home.model;

public class Tabs {

    public static final int TAB_FAVORITES = 0;
    public static final int TAB_RECENTS = 1;
    public static final int TAB_CONTACTS = 2;
    public static final int TAB_RECORDS = 3;
    public static final int TAB_COUNT_DEFAULT = 4;

}
