/*
 * Lets any entry that has a name and a number take part in search.
 */
package id.caller.viewcaller.features.search.model;

public interface Searchable {

    String getName();

    String getNumber();

}
