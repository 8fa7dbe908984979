/*
 * Notification constants: four private channel ids, four private notification ids, and two public
 * call ids.
 */
package id.caller.viewcaller.models;

public class NotificationsContract {

    /**
     * Both private arrays have four entries each.
     */
    private static final String[] LIB_CHANNEL_IDS = {
            "call_recorder.recording_channel",
            "call_recorder.post_record_channel",
            "id.caller.viewcaller.call_channel",
            "id.caller.viewcaller.permissions"};
    private static final int[] LIB_NOTIF_IDs = {
            1001,
            1002,
            100,
            200};

    public static final int START_CALL_ID = 190;
    public static final int END_CALL_ID = 191;
}
