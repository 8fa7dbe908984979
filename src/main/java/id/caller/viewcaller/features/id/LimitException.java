/*
 * A checked exception type that can be created with or without a detail message.
 */
package id.caller.viewcaller.features.id;

public class LimitException extends Exception {
    public LimitException(String message) {
        super(message);
    }

    public LimitException() {

    }
}
