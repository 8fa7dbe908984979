/*
 * Feeds phone-state broadcasts straight into the CallReceiver and follows what the app does with
 * them. This covers services it starts (start and end caller-ID windows, the audio recorder),
 * overlay windows it adds, notifications, the block list and the recordings table. Robolectric
 * only records service starts, so a test pulls the wanted intent from the shadow's queue and runs
 * that service itself with buildService. Background work runs on Rx threads, so waitFor polls
 * while advancing the main looper. Names come over the network from the server rule, which is
 * started once per class.
 */
package id.caller.viewcaller.features.call_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.eltaria.handler.core.data.CallReceiver;
import com.jalvolin.record.core.data.CallRecPermissions;
import com.jalvolin.record.core.data.service.AudioRecordService;

import org.junit.ClassRule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.CallerIdServer;
import id.caller.viewcaller.R;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.features.call_handler.data.CallEventNotificator;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.windows.data.services.EndCallService;
import id.caller.viewcaller.features.windows.data.services.StartCallService;
import id.caller.viewcaller.features.windows.repository.BlockedRepository;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Phone-state broadcasts to the manifest's CallReceiver, through the app's CallEventsHandler, to
 * the caller-ID windows, notifications and the recorder; names come from the caller-ID server
 * replacement (stubs/callerid-server) on this machine.
 */
public class CallEventsTest extends AppTest {

    /**
     * ringingShowsStartWindowWithNumberThenServerName expects 202 from this number before the
     * lookup and the name Jane after it.
     */
    private static final String KNOWN = "+12025550143"; // "jane  roe" in numbers.csv

    /**
     * As a static ClassRule it sets callerid.url before any test starts the app, and since AppTest
     * drops the app's statics, each test's fresh start reads the property again.
     */
    @ClassRule
    public static final CallerIdServer server = new CallerIdServer();

    private static void phoneState(String state, String number) {
        // The receiver is called directly instead of through a broadcast, so it runs on the test
        // thread. idle then runs what it posted to the main looper.
        new CallReceiver().onReceive(app(), new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idle();
    }

    /** The next start of the given service (the analytics SDK starts its own ones too). */
    private static Intent started(Class<?> service) throws InterruptedException {
        // A one-slot array lets the lambda hand out the intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = startedOf(service)) != null);
        return next[0];
    }

    private static Intent startedOf(Class<?> service) {
        // This drains the started-services queue: intents of other services are taken off and
        // lost, so a later call for one of those will not find it.
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) return intent;
        }
        return null;
    }

    private static List<View> windows() {
        // Lists the views the app added through the WindowManager, oldest first.
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static View lastWindow() {
        List<View> views = windows();
        // Throws on an empty list, so callers wait for windows() to be non-empty first.
        return views.get(views.size() - 1);
    }

    /** Room refuses the main thread. */
    private static <T> T io(Callable<T> call) {
        // Single.fromCallable treats a null result as an error, so this suits calls that always
        // answer a value, such as isBlocked.
        return Single.fromCallable(call).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** As the recorder settings screen turns it on. */
    private static void recordingOn() {
        ((RecordSettingsStorage) AppComponent.get().recSettingsConfig()).setRecordEnabled(true);
    }

    /** Answers a call from KNOWN with recording on and its permissions granted; the recorder's service start. */
    private static Intent answerRecordedCall() throws InterruptedException {
        grantAppPermissions();
        shadowOf(app()).grantPermissions(CallRecPermissions.CALL_RECORD_PERMISSIONS);
        recordingOn();
        // Ringing followed by off-hook is an answered call, and that is when the recorder's
        // service is started.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, KNOWN);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, KNOWN);
        return started(AudioRecordService.class);
    }

    private static BlockedRepository blockList() {
        return (BlockedRepository) AppComponent.get().ignoreDb();
    }

    @Test
    public void answeredCallOpensStartWindowThenAfterCallWindow_blockedNumberIsNotPassedOn() throws Exception {
        grantAppPermissions();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        // Consuming the start-window intent here means the blocked call's check further on can
        // only see a newly queued start.
        started(StartCallService.class);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5551234");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5551234");
        Intent end = started(EndCallService.class);
        assertEquals("5551234", end.getStringExtra("number"));

        // The add finishes on io before the blocked number rings.
        blockList().addContact("5550000").subscribeOn(Schedulers.io()).blockingAwait();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550000");
        Thread.sleep(1000); // the block-list look-up runs on io
        idle();
        // startedOf is used here, not started, so the check does not wait and null means no start
        // is queued.
        assertNull("a blocked number opens no start window", startedOf(StartCallService.class));
    }

    @Test
    public void ringingShowsStartWindowWithNumberThenServerName() throws Exception {
        grantAppPermissions();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, KNOWN);
        // The service runs by hand with the intent the app sent; startCommand makes it add its
        // window.
        Robolectric.buildService(StartCallService.class, started(StartCallService.class)).create().startCommand(0, 0);
        waitFor(() -> !windows().isEmpty());
        View window = lastWindow();
        String shown = visibleText(window);
        // Before the server answers, the window shows the identifying text and the number, whose
        // 202 comes from KNOWN.
        assertTrue(shown, shown.contains("Identifying") && shown.contains("202"));
        // The server's name arrives later, from background work, so it is polled for.
        waitFor(() -> visibleText(window).contains("Jane"));
    }

    @Test
    public void afterCallWindowBlockButtonPutsNumberOnBlockList() throws Exception {
        grantAppPermissions();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, KNOWN);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, KNOWN);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, KNOWN);
        // Ring, off-hook and idle make an ended call; the end window's service runs by hand with
        // the app's own intent.
        Robolectric.buildService(EndCallService.class, started(EndCallService.class)).create().startCommand(0, 0);
        waitFor(() -> !windows().isEmpty());
        View endWindow = lastWindow();
        endWindow.findViewById(R.id.btn_block).performClick();
        idle(); // ButterKnife takes one click a frame
        View blockWindow = lastWindow();
        // The block click adds a second window on top, the one with a report view.
        assertTrue(blockWindow != endWindow && blockWindow.findViewById(R.id.report) != null);
        blockWindow.findViewById(R.id.block).performClick();
        // Polls the block list on io until KNOWN is in it; waitFor fails after about 10 s.
        waitFor(() -> io(() -> blockList().isBlocked(KNOWN)));
    }

    @Test
    public void missedCallAndRecordingWithoutPermissionsPostNotifications() throws Exception {
        grantAppPermissions();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, KNOWN);
        // Ringing straight to idle without off-hook makes a missed call.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, KNOWN);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The missed-call notification is told apart from any others by having actions.
        waitFor(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> n.actions != null));
        Notification missed = shadowOf(manager).getAllNotifications().stream().filter(n -> n.actions != null).findFirst().get();
        assertEquals(CallEventNotificator.CHANNEL_CALLS_ID, missed.getChannelId());
        assertEquals(2, missed.actions.length);
        assertEquals("Call back", missed.actions[0].title.toString());
        assertEquals("Message", missed.actions[1].title.toString());

        // The second call is answered with recording on but without record permissions, so the
        // need-permissions notification is expected instead of a recording.
        recordingOn();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, KNOWN);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, KNOWN);
        // Read at once without waiting, so the off-hook handling must have posted it by the time
        // idle returns.
        Notification needs = shadowOf(manager).getNotification(CallEventNotificator.NEED_PERMISSIONS_ID);
        assertEquals(CallEventNotificator.CHANNEL_PERMISSIONS_ID, needs.getChannelId());
    }

    @Test
    public void recordingTurnedOffDuringACallStillStopsItsRecorder() throws Exception {
        // The recorder has started; recording is then turned off while the call is still up.
        answerRecordedCall();
        ((RecordSettingsStorage) AppComponent.get().recSettingsConfig()).setRecordEnabled(false);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, KNOWN);
        boolean stopped = false;
        // Drains the stopped-services queue until the recorder's stop turns up or the queue runs
        // dry.
        for (Intent intent; !stopped && (intent = shadowOf(app()).getNextStoppedService()) != null; ) {
            stopped = intent.getComponent().getClassName().equals(AudioRecordService.class.getName());
        }
        assertTrue("the recorder's service is stopped at the call's end", stopped);
    }

    /** AudioManager as on a device: it takes a bare "key=value" (Robolectric's wants a trailing ';'). */
    @Implements(AudioManager.class)
    public static class ShadowDeviceAudioManager extends ShadowAudioManager {
        @Implementation
        @Override
        protected void setParameters(String keyValuePairs) {
            // Appends the ';' only where it is missing: "a=b" becomes "a=b;", and "a=b;" passes
            // unchanged.
            super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
        }
    }

    @Test
    @Config(shadows = ShadowDeviceAudioManager.class)
    public void recordedCallLeavesMp3AndRecordingRow() throws Exception {
        Intent record = answerRecordedCall();
        // Runs the recorder service with the app's own start intent, then polls until it reports
        // recording.
        ServiceController<AudioRecordService> service = Robolectric.buildService(AudioRecordService.class, record).create().startCommand(0, 0);
        waitFor(() -> service.get().isRecording());
        Thread.sleep(4500); // a shorter one, its length unknown to the host, is dropped as broken
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, KNOWN);
        // destroy ends the service as the system would after the stop that the idle state sends.
        service.destroy();

        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "ViewCaller/Records");
        // The row is written in the background, so the test waits until the table holds exactly
        // one.
        waitFor(() -> recordedFiles().size() == 1);
        File mp3 = new File(recordedFiles().get(0));
        // The file must sit directly in ViewCaller/Records under external storage, end in .mp3 and
        // not be empty.
        assertTrue(mp3.getPath(), mp3.getParentFile().equals(folder) && mp3.getName().endsWith(".mp3") && mp3.length() > 0);
        assertTrue("frames walk to the end", walksFrameToFrame(java.nio.file.Files.readAllBytes(mp3.toPath())));
    }

    /**
     * Steps from MPEG layer III frame header to header, each frame's length read from its header. The last frame may
     * run past the end, since the recorder closes LAME without flushing it.
     */
    private static boolean walksFrameToFrame(byte[] mp3) {
        // Each pass checks a header, derives the frame length and jumps past it. The loop ends
        // once fewer than 4 bytes remain or a jump passes the end. For example, an MPEG-1 header
        // with bitrate index 9 (128 in the first table) and rate index 0 (44100) gives
        // 144*128*1000/44100 = 417 bytes, or 418 with the padding bit.
        for (int position = 0; position + 4 <= mp3.length; ) {
            int version = (mp3[position + 1] >> 3) & 3; // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
            int bitrateIndex = (mp3[position + 2] >> 4) & 15, rateIndex = (mp3[position + 2] >> 2) & 3;
            // The first byte must be all ones, and the second byte under mask 0xE6 must equal
            // 0xE2: sync bits set and the layer III code. Version 1 and rate index 3 are rejected.
            // Bitrate index 0 is rejected too, since it would give a zero length and the walk
            // would never advance.
            if ((mp3[position] & 0xFF) != 0xFF || (mp3[position + 1] & 0xE6) != 0xE2
                    || version == 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) return false;
            int kbps = (version == 3 ? new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
                    : new int[]{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160})[bitrateIndex];
            // The rate halves for MPEG-2 and quarters for MPEG-2.5, so rate index 0 gives 44100,
            // 22050 or 11025.
            int rate = new int[]{44100, 48000, 32000}[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            // The length uses integer division plus one byte when the padding bit is set, with 72
            // instead of 144 outside MPEG-1.
            position += (version == 3 ? 144 : 72) * kbps * 1000 / rate + ((mp3[position + 2] >> 1) & 1);
        }
        return true;
    }

    /** The file paths of the recordings table's rows. */
    private static List<String> recordedFiles() {
        List<String> paths = new java.util.ArrayList<>();
        // Opens the app's database file read-only, outside Room, and collects the file column of
        // every row.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("dialer_app.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT * FROM recordings", null)) {
            while (cursor.moveToNext()) paths.add(cursor.getString(cursor.getColumnIndexOrThrow("file")));
        }
        return paths;
    }
}
