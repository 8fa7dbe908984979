/*
 * Two request kinds, each stored with a fixed integer code, 0 or 1.
 */
package id.caller.viewcaller.features.id;

public enum RequestSource {
    COMMON(0),
    SEARCH(1);

    private final int type;

    RequestSource(int type) {

        this.type = type;
    }

}
