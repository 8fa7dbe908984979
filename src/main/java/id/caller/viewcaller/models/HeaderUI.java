/*
 * List row type for a header, always reporting HEADER_TYPE.
 */
package id.caller.viewcaller.models;

public class HeaderUI extends ContactUI {

    @Override
    public int getType() {
        return HEADER_TYPE;
    }
}
