/*
 * Integer result codes: success, error, or already reported.
 */
package id.caller.viewcaller.features.id;

public class SpamResponse {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int ALREADY_REPORTED = 2;
}
