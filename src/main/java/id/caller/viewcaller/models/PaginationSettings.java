/*
 * Shared pagination constants: a page size of 50 items and an update delay value.
 */
package id.caller.viewcaller.models;

public class PaginationSettings {

    public static final int PAGE_SIZE = 50;

    public static final int UPDATE_DELAY = 500;
}
