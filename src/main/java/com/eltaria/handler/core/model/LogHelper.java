/*
 * Turns the raw facts of one call into a CallLogEvent made of coarse text buckets. Digit counts
 * become length ranges, elapsed times become second ranges, and the type code becomes a label.
 * prepareLogDetails is the only public method and drives the private converters. For outgoing
 * calls only, it also records which formatted number matched and the extra number's length.
 */
package com.eltaria.handler.core.model;

import android.text.format.DateUtils;

import com.eltaria.handler.di.CallHandling;

import javax.inject.Inject;

@CallHandling
public class LogHelper {

    @Inject
    public LogHelper() {
    }

    /**
     * number and formattedNumber must be non-null, and so must extraFormattedNumber for outgoing
     * calls, because equals and toCharArray are called on them. lastCallTime and timeLastEvent are
     * epoch millisecond times, compared against the current clock.
     */
    public CallLogEvent prepareLogDetails(String number, String formattedNumber, String extraFormattedNumber, int callType, boolean recordStarted,
                                   boolean matchesCommon, boolean matchesExtra, long lastCallTime, long timeLastEvent) {
        CallLogEvent logEvent = new CallLogEvent();
        if (callType == CallType.OUTGOING) {
            // Uses exact string equality: if number equals both formatted forms the source is
            // "Both", and if it equals neither it still reads "Common".
            logEvent.setAcceptedNumberSource(convertNumberAndSources(number.equals(formattedNumber), number.equals(extraFormattedNumber)));
            logEvent.setNumberLengthExtra(getDigitsLength(getDigits(extraFormattedNumber)));
            logEvent.setSources(convertSources(callType, matchesCommon, matchesExtra));
        }
        logEvent.setNumberLengthCommon(getDigitsLength(getDigits(formattedNumber)));
        // hasNumber is "false" only when number is exactly "Private number".
        logEvent.setHasNumber(String.valueOf(!number.equals("Private number")));
        logEvent.setNumberLengthCommon(getDigitsLength(getDigits(formattedNumber)));
        logEvent.setTypeOrig(callType);
        logEvent.setType(convertCallType(callType));
        logEvent.setRecordStarted(recordStarted);
        logEvent.setTimeLastCall(convertTimeout(lastCallTime));
        logEvent.setTimeLastEvent(convertTimeout(timeLastEvent));
        return logEvent;
    }

    /**
     * Elapsed time is now minus the given time. For example, 3000 ms gives "2.5-5", 2500 ms gives
     * "<2.5", and 10000 ms gives ">10". A time in the future gives a negative difference and falls
     * to "<2.5".
     */
    private String convertTimeout(long lastCallTime) {
        long difference = System.currentTimeMillis() - lastCallTime;
        if (difference >= 10 * DateUtils.SECOND_IN_MILLIS) {
            return CallLogEvent.VALUE_MORE_10;
        } else if (difference > 5 * DateUtils.SECOND_IN_MILLIS) {
            return CallLogEvent.VALUE_MORE_5;
        } else if (difference > (2.5 * DateUtils.SECOND_IN_MILLIS)) {
            return CallLogEvent.VALUE_LESS_5;
        }
        return CallLogEvent.VALUE_LESS_TIMEOUT;
    }

    /**
     * Counts only the characters Character.isDigit accepts, so "12-34" counts 4.
     */
    private static int getDigits(String number) {
        int count = 0;
        for (char ch : number.toCharArray()) {
            count += Character.isDigit(ch) ? 1 : 0;
        }
        return count;
    }

    private String convertCallType(int type) {
        String res;
        switch (type) {
            case CallType.INCOMING:
                res = CallLogEvent.INCOMING;
                break;
            case CallType.OUTGOING:
                res = CallLogEvent.OUTGOING;
                break;
            case CallType.MISSED:
                res = CallLogEvent.MISSED;
                break;
            default:
                res = CallLogEvent.VALUE_UNKNOWN;
                break;
        }
        return res;
    }

    /**
     * Receives the equality results computed in prepareLogDetails, not its matchesCommon and
     * matchesExtra arguments.
     */
    private String convertNumberAndSources(boolean matchesCommon, boolean matchesExtra) {
        if (matchesCommon && matchesExtra) {
            return CallLogEvent.VALUE_BOTH;
        } else if (matchesExtra) {
            return CallLogEvent.VALUE_EXTRA;
        } else {
            return CallLogEvent.VALUE_COMMON;
        }
    }

    /**
     * Incoming calls map to Common whatever the flags are. Otherwise, both flags give Both, extra
     * alone gives Extra, and anything else gives Common.
     */
    private String convertSources(int type, boolean matchesCommon, boolean matchesExtra) {
        if (type == CallType.INCOMING) {
            return CallLogEvent.VALUE_COMMON;
        }
        if (matchesCommon && matchesExtra) {
            return CallLogEvent.VALUE_BOTH;
        } else if (matchesExtra) {
            return CallLogEvent.VALUE_EXTRA;
        } else {
            return CallLogEvent.VALUE_COMMON;
        }
    }

    /**
     * For example, 1 digit gives "<2", 3 gives "2-4" and 5 gives ">4"; a count of 0 also falls to
     * "<2".
     */
    private String getDigitsLength(int size) {
        String res;
        if (size > 4) {
            res = CallLogEvent.VALUE_MORE_4;
        } else if (size > 1) {
            res = CallLogEvent.VALUE_MORE_2;
        } else {
            res = CallLogEvent.VALUE_LESS_2;
        }
        return res;
    }

}
