/*
 * Bundles a search query with index positions, item rows and T9 query strings.
 */
package id.caller.viewcaller.features.search.model;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
    public String query;
    public List<Integer> indexes;
    public List<ItemList> list;
    public String[] t9queries;

    /**
     * Builds an empty result for the query, with empty lists and a zero-length T9 array, so none
     * of the fields is null.
     */
    public SearchResult(String query) {
        this.query = query;
        this.indexes = new ArrayList<>();
        this.list = new ArrayList<>();
        this.t9queries = new String[0];
    }

    /**
     * Stores the given references as they are, without copying them.
     */
    public SearchResult(String query, List<Integer> indexes, List<ItemList> list, String[] t9queries) {
        this.query = query;
        this.indexes = indexes;
        this.list = list;
        this.t9queries = t9queries;
    }
}
