package id.caller.viewcaller.features.search.model;

/**
 * The text a search item matched and how: type 1 is a match in the name, type 2 in the number.
 */
public class Query {
    private final String query;
    private final int type;

    public Query(String query, int type) {
        this.query = query;
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public int getType() {
        return type;
    }
}
