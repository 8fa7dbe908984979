/*
 * Wraps one searchable entry together with its query and reports the ITEM view type, which sets it
 * apart from action rows.
 */
package id.caller.viewcaller.features.search.model;

public class ItemList extends SearchList{
    public Searchable searchable;
    public Query query;

    public ItemList(Searchable searchable, Query query) {
        this.searchable = searchable;
        this.query = query;
    }

    @Override
    public int getType() {
        return ITEM;
    }
}
