/*
 * Decides whether a recording belongs to a stored call.
 */
package id.caller.viewcaller.features.call_recorder.data;

import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.util.NumberUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecordingComparator {

    @Inject
    public RecordingComparator() {

    }

    /**
     * Matches when the timestamps differ by under 5000 ms, the numbers agree after
     * NumberUtil.clearNumber, and the types are equal. For example, 10000 against 14999 matches,
     * while 10000 against 15000 does not.
     */
    public boolean compareCallAndRecording(String number, long date, int type, CallDb callDb) {
        return Math.abs(date - callDb.getDate()) < 5000
                && NumberUtil.clearNumber(callDb.getNumber()).equals(NumberUtil.clearNumber(number))
                && type == callDb.getType();
    }

}
