/*
 * Carries one call's log record: string attributes, the raw type code and a recording flag. The
 * constants supply both the attribute names and the bucket labels that LogHelper writes into the
 * fields. Each field stays null, 0 or false until its setter is called.
 */
package com.eltaria.handler.core.model;

public class CallLogEvent {

    /**
     * LogHelper maps CallType codes to the first three labels, and any other code to
     * VALUE_UNKNOWN. TYPE is an attribute name, not a label.
     */
    public static final String INCOMING = "Incoming";
    public static final String OUTGOING = "Outgoing";
    public static final String MISSED = "Missed";
    public static final String TYPE = "Call Type";
    public static final String VALUE_UNKNOWN = "Unknown";

    /**
     * Tell which formatted number the raw number matched: both, only the extra one, or common,
     * which also covers a match with neither.
     */
    public static final String VALUE_COMMON = "Common";
    public static final String VALUE_EXTRA = "Extra";
    public static final String VALUE_BOTH = "Both";

    /**
     * Digit-count buckets: fewer than 2 digits, 2 to 4 digits, and more than 4. For example, 7
     * digits gives ">4".
     */
    public static final String VALUE_LESS_2 = "<2";
    public static final String VALUE_MORE_2 = "2-4";
    public static final String VALUE_MORE_4 = ">4";

    /**
     * Elapsed-seconds buckets: up to and including 2.5, above 2.5 up to 5, above 5 and below 10,
     * and 10 or more. For example, 6 seconds gives "5-10" and exactly 10 seconds gives ">10".
     */
    public static final String VALUE_LESS_TIMEOUT = "<2.5";
    public static final String VALUE_LESS_5 = "2.5-5";
    public static final String VALUE_MORE_5 = "5-10";
    public static final String VALUE_MORE_10 = ">10";

    /**
     * Attribute names whose values are held in the fields below.
     */
    public static final String ACCEPTED_NUMBER_SOURCE = "Accepted number source";
    public static final String NUMBER_LENGTH_COMMON = "Number length common";
    public static final String NUMBER_LENGTH_EXTRA = "Number length extra";
    public static final String TIME_FROM_LAST_CALL = "Time last call";
    public static final String TIME_FROM_LAST_EVENT = "Time last event";
    public static final String HAS_NUMBER = "Has number";

    /**
     * Both fields hold one of the elapsed-time labels above, not a timestamp.
     */
    private String timeLastEvent;
    private String timeLastCall;
    /**
     * Both fields hold a digit-count label. LogHelper fills numberLengthExtra,
     * acceptedNumberSource and sources only for outgoing calls, so for other calls they stay null.
     */
    private String numberLengthCommon;
    private String numberLengthExtra;
    private String acceptedNumberSource;
    /**
     * Holds "true" or "false" as text.
     */
    private String hasNumber;
    private String type;
    private String sources;
    /**
     * The raw CallType code, kept beside its text label in type.
     */
    private int typeOrig;
    private boolean recordStarted;

    public String getNumberLengthExtra() {
        return numberLengthExtra;
    }

    public void setNumberLengthExtra(String numberLengthExtra) {
        this.numberLengthExtra = numberLengthExtra;
    }

    public String getTimeLastCall() {
        return timeLastCall;
    }

    public void setTimeLastCall(String timeLastCall) {
        this.timeLastCall = timeLastCall;
    }

    public String getAcceptedNumberSource() {
        return acceptedNumberSource;
    }

    public void setAcceptedNumberSource(String acceptedNumberSource) {
        this.acceptedNumberSource = acceptedNumberSource;
    }

    public String getTimeLastEvent() {
        return timeLastEvent;
    }

    public void setTimeLastEvent(String timeLastEvent) {
        this.timeLastEvent = timeLastEvent;
    }

    public String getHasNumber() {
        return hasNumber;
    }

    public String getNumberLengthCommon() {
        return numberLengthCommon;
    }

    public void setNumberLengthCommon(String numberLengthCommon) {
        this.numberLengthCommon = numberLengthCommon;
    }

    public void setHasNumber(String hasNumber) {
        this.hasNumber = hasNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public int getTypeOrig() {
        return typeOrig;
    }

    public void setTypeOrig(int typeOrig) {
        this.typeOrig = typeOrig;
    }

    public boolean isRecordStarted() {
        return recordStarted;
    }

    public void setRecordStarted(boolean recordStarted) {
        this.recordStarted = recordStarted;
    }
}
