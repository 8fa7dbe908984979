/*
 * Represents an action row in a search list, which reports the ACTION view type.
 */
package id.caller.viewcaller.features.search.model;

public class ActionList extends SearchList{
    public final Actions action;

    public ActionList(Actions action) {
        this.action = action;
    }

    @Override
    public int getType() {
        return ACTION;
    }
}
