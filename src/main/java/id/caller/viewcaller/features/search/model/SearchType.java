/*
 * Defines the integer search type codes: contacts as 0 and recordings as 1.
 */
package id.caller.viewcaller.features.search.model;

public class SearchType {
    public static final int CONTACTS = 0;
    public static final int RECORDINGS = 1;
}
