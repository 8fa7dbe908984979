/*
 * Holds one number's cache-check outcome: either a cached Person or a CallerIdRequest to send, as
 * each constructor nulls the other field. A null argument leaves both checks false.
 */
package id.caller.viewcaller.features.id;

public class CollectorData {

    private final CallerIdRequest request;
    private final Person person;

    public CollectorData(Person person) {
        this.person = person;
        this.request = null;
    }

    public CollectorData(CallerIdRequest request) {
        this.request = request;
        this.person = null;
    }

    public Person getPerson() {
        return person;
    }

    public CallerIdRequest getRequest() {
        return request;
    }

    public boolean isRequest() {
        return request != null;
    }

    public boolean isCached() {
        return person != null;
    }
}
