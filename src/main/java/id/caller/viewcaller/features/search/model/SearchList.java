/*
 * Base for search rows; getType returns one of the two view-type constants, ITEM or ACTION.
 */
package id.caller.viewcaller.features.search.model;

public abstract class SearchList {
    public static final int ITEM = 0;
    public static final int ACTION = 1;

    public abstract int getType();
}
