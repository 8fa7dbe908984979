/*
 * Pairs the CALL action with a data string and keeps the ACTION view type from its parent.
 */
package id.caller.viewcaller.features.search.model;

public class CallActionList extends ActionList {
    public final String data;

    public CallActionList(String data) {
        super(Actions.CALL);
        this.data = data;
    }
}
