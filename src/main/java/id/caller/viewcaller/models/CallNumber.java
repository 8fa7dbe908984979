/*
 * Phone number holder whose equality uses only rawNumber.
 */
package id.caller.viewcaller.models;

public class CallNumber {
    public String number;
    public String rawNumber;
    public int type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallNumber that = (CallNumber) o;

        // Type and number are ignored: equal raw numbers mean equal objects, and two null raw
        // numbers are also equal.
        return rawNumber != null ? rawNumber.equals(that.rawNumber) : that.rawNumber == null;
    }

    @Override
    public int hashCode() {
        // Matches equals, hashing rawNumber only, with 0 for null.
        return rawNumber != null ? rawNumber.hashCode() : 0;
    }
}
