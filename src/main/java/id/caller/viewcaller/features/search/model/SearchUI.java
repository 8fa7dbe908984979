package id.caller.viewcaller.features.search.model;

import java.util.List;

/**
 * One search result for the screen: the query it was made for and the items that matched it.
 */
public class SearchUI {
    private final String query;
    private final List<ItemList> results;

    public SearchUI(String query, List<ItemList> results) {
        this.query = query;
        this.results = results;
    }

    public String getQuery() {
        return query;
    }

    public List<ItemList> getResults() {
        return results;
    }
}
