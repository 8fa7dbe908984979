/*
 * Lists the actions a search row can offer, each with its own numeric code.
 */
package id.caller.viewcaller.features.search.model;

public enum Actions {
    CALL(0),
    SEND_SMS(1),
    UPDATE_CONTACT(2),
    SEARCH_IN_CALLER_ID(3);

    private final int type;
    Actions(int type) {
        this.type = type;
    }
}
