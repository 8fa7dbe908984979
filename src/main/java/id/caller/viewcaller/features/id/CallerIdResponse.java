/*
 * One lookup result that Gson reads from the identify response; ContactsCollector turns each one
 * into a Person with a title-cased name.
 */
package id.caller.viewcaller.features.id;

import com.google.gson.annotations.SerializedName;

public class CallerIdResponse {

    @SerializedName("name")
    public final String name;

    @SerializedName("number")
    public final String number;

    @SerializedName("prefix")
    public final String prefix;

    @SerializedName("spam")
    public final boolean spam;

    /**
     * The server field spamCounter maps to totalSpamReports.
     */
    @SerializedName("spamCounter")
    public final int totalSpamReports;

    public CallerIdResponse(String name,
                            String number,
                            String prefix,
                            boolean spam, int totalSpamReports) {
        this.name = name;
        this.number = number;
        this.prefix = prefix;
        this.spam = spam;
        this.totalSpamReports = totalSpamReports;
    }

    /**
     * Prints this response under the label Person, with name, prefix, number, spam flag and report
     * count.
     */
    @Override
    public String toString() {
        return "Person{" +
                "name='" + name + '\'' +
                ", prefix='" + prefix + '\'' +
                ", number='" + number + '\'' +
                ", spam=" + spam +
                ", totalSpamReports=" + totalSpamReports +
                '}';
    }
}
