/*
 * Plain holder pairing an id with a number and a name.
 */
package id.caller.viewcaller.models;

public class NumberID {

    public long id;
    public String number;
    public String name;

    public NumberID(long id, String number, String name) {
        this.id = id;
        this.number = number;
        this.name = name;
    }
}
