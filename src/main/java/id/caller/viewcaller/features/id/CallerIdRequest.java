/*
 * Request body for a caller-ID lookup or spam report: Gson sends prefix and number, while
 * transient originalNumber stays local to key results.
 */
package id.caller.viewcaller.features.id;

import com.google.gson.annotations.SerializedName;

public class CallerIdRequest {

    @SerializedName("prefix")
    public final String prefix;

    @SerializedName("number")
    public final String number;

    public final transient String originalNumber;

    public CallerIdRequest(String prefix, String number, String originalNumber) {
        this.prefix = prefix;
        this.number = number;
        this.originalNumber = originalNumber;
    }
}
