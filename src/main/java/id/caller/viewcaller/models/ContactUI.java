/*
 * Base for contact list rows, giving row type constants and optional header fields. Subclasses
 * report their kind through getType.
 */
package id.caller.viewcaller.models;

public abstract class ContactUI {

    public static final int PEOPLE_TYPE = 0;

    public static final int WITHOUT_NAME = 4;

    public static final int HEADER_TYPE = 1;

    /**
     * Same value as HEADER_TYPE, so the favorites header and the generic header type cannot be
     * told apart by number.
     */
    public static final int HEADER_FAVORITES = HEADER_TYPE;

    /**
     * HEADER_FREQUENTLY is 2 and HEADER_ALL is 3.
     */
    public static final int HEADER_FREQUENTLY = HEADER_TYPE + 1;

    public static final int HEADER_ALL = HEADER_TYPE + 2;

    public static final int HEADER_OFFSET = 5;

    public String headerValue;
    public int headerId;

    public abstract int getType();
}
