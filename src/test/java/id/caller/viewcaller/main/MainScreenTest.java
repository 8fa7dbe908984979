/*
 * Tests the main screen's four tabs over provider rows and recordings the test adds itself.
 * startMain stores the startup tab in default preferences and then starts main, so each test
 * chooses the tab it opens on. The recents tab reads from a call log provider, the contacts tab
 * from a contacts provider, and the recorder tab from recordings saved through the app's recording
 * database. Each recording is a real WAV file that ShadowMediaPlayer is told lasts 10 s. Every
 * MediaPlayer created is collected in players, so tests can inspect the latest one after playback
 * starts or restarts.
 */
package id.caller.viewcaller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.eltaria.handler.core.model.CallType;
import com.jalvolin.record.api.CallRecDatabaseApi;
import com.jalvolin.record.core.models.rec.RecordingInfo;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.R;
import id.caller.viewcaller.TableProvider;
import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.features.player.PlayerActivity;
import id.caller.viewcaller.features.player.presentation.ui.PlayerFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsFragment;

/** The main screen's tabs as a user meets them, over provider data the test registers. */
public class MainScreenTest extends AppTest {

    static {
        // The property is set in a static block, so it is in place before any test method of this
        // class runs.
        System.setProperty("callerid.url", "https://localhost:1/");
    }

    /** Starts the app with its permissions granted and the recorder opt-in answered: it opens on main. */
    static MainActivity startMain(int startupScreen) {
        // commit() stores the tab synchronously, before startOnMain starts the activity that reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("startup_screen", startupScreen).commit();
        return startOnMain();
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    @Test
    public void fourTabsOpenOnTheStartupSettingAndSettingsOpen() {
        // Stored 2 is the contacts tab (the setting stores 1 for favourites, 0 for recents).
        MainActivity activity = startMain(2);
        // The tab titles in pager order; index 2 is Contacts, which matches the stored 2.
        assertEquals("Favourites\nRecent\nContacts\nRecorder\n", visibleText(activity.findViewById(R.id.lists_pager_header)));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.lists_pager)).getCurrentItem());
        assertEquals("Search names and numbers", ((TextView) activity.findViewById(R.id.search_text)).getText().toString());

        // Recreated, as a turn of the phone does, it shows the one main screen again.
        activity = mainController.recreate().get();
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container_fragment).count());

        activity.findViewById(R.id.btn_settings).performClick();
        idle();
        assertTrue(screen(activity) instanceof SettingsFragment);
    }

    /**
     * Every call inserted is a 30 s incoming call whose number may be shown.
     */
    private static void call(String number, String when) {
        TableProvider.insert(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, number, CallLog.Calls.DATE, java.sql.Timestamp.valueOf(when).getTime(),
                CallLog.Calls.DURATION, 30, CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE,
                CallLog.Calls.NUMBER_PRESENTATION, CallLog.Calls.PRESENTATION_ALLOWED);
    }

    @Test
    public void recentsGroupCallsOfOneNumberOnOneDay() throws Exception {
        Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
        // Two calls at 12:00 and 11:00 on one day become one "+15550001 (2)" row at the later
        // time. The same number's call two days earlier stays a separate row, and +15550002 gets
        // its own row.
        call("+15550001", "2024-03-05 12:00:00");
        call("+15550001", "2024-03-05 11:00:00");
        call("+15550001", "2024-03-03 12:00:00");
        call("+15550002", "2024-03-03 10:00:00");
        MainActivity activity = startMain(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> visibleText(list).contains("+15550002"));
        assertEquals("+15550001 (2)\n12:00\n+15550001\n12:00\n+15550002\n10:00\n", visibleText(list));
    }

    /**
     * The Phone row also carries the contact display-name columns, so a single table row gives the
     * list its name and its number.
     */
    private static void contact(long id, String name, String alternative, String number) {
        TableProvider.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id,
                ContactsContract.Contacts.DISPLAY_NAME, name, ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, alternative,
                ContactsContract.CommonDataKinds.Phone.NUMBER, number);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the tall
     * screen keeps every row on screen.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void contactsAreSortedUnderLetterHeaders() throws Exception {
        Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
        // The lowercase "bob" must sort under "B", between the A and C sections.
        contact(1, "bob", "bob", "+15550011");
        contact(2, "Carol", "Carol", "+15550012");
        contact(3, "Alice", "Alice", "+15550013");
        contact(4, "Andrew", "Andrew", "+15550014");
        MainActivity activity = startMain(2);
        RecyclerView list = activity.findViewById(R.id.contacts_list);
        waitFor(() -> visibleText(list).contains("Carol"));
        // Rows in adapter order, each letter section under the header text its sticky header shows.
        StickyRecyclerHeadersAdapter headers = (StickyRecyclerHeadersAdapter) list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // A header is read at position 0 and at each position whose header id differs from the
            // previous one.
            if (position == 0 || headers.getHeaderId(position) != headers.getHeaderId(position - 1)) {
                RecyclerView.ViewHolder header = headers.onCreateHeaderViewHolder(list);
                headers.onBindHeaderViewHolder(header, position);
                shown.append('[').append(visibleText(header.itemView).trim()).append("] ");
            }
            shown.append(visibleText(list.findViewHolderForAdapterPosition(position).itemView).replace('\n', ' '));
        }
        assertEquals("[Contacts] [A] Alice Andrew [B] bob [C] Carol ", shown.toString());
    }

    /**
     * Filled by the ShadowMediaPlayer create listener that saveRecording sets.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Saves a recording of a call as the recorder saves a finished one, through the app's recording database, with
     * a real 10 s WAV file, which the media player shadow knows to last 10 s.
     */
    private DataSource saveRecording(String number, long date) throws Exception {
        File wav = new File(app().getFilesDir(), "call.wav");
        // 80,000 16-bit mono samples at 8000 Hz last 80,000 / 8000 = 10 s, matching the 10,000 ms
        // given to the shadow and to RecordingInfo.
        int samples = 80_000;
        // 44 header bytes plus 2 bytes per sample.
        ByteBuffer data = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        // A standard WAV header. The RIFF size is 36 plus the data bytes, and the fmt chunk holds
        // 16 bytes: PCM format 1, one channel, 8000 Hz, 16,000 bytes a second (8000 × 2), block
        // align 2 and 16 bits.
        data.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        Files.write(wav.toPath(), data.array());
        DataSource source = DataSource.toDataSource(wav.getPath());
        // MediaInfo takes the duration in ms and a preparation delay of 0, so prepare completes at
        // once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(10_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Animations off (a developer option): the seek bar's animation would move the clock, and play the clip, to its end.
        ValueAnimator.setDurationScale(0);
        // The save runs on the io scheduler and is awaited, so the recording exists before the
        // activity starts.
        Completable.fromAction(() -> ((CallRecDatabaseApi) AppComponent.get()).recDbClient().saveRecording(
                new RecordingInfo(number, wav.getPath(), CallType.INCOMING, date, 10_000)))
                .subscribeOn(Schedulers.io()).blockingAwait();
        return source;
    }

    private MediaPlayer lastPlayer() {
        // Playing again can create a new player, so callers read the latest one rather than keep
        // an earlier reference.
        return players.get(players.size() - 1);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aRecordingRowOpensThePlayerOnItsFile() throws Exception {
        DataSource source = saveRecording("+15550021", System.currentTimeMillis());
        MainActivity activity = startMain(3);
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> visibleText(list).contains("+15550021"));
        list.findViewById(R.id.btn_play).performClick();
        idle();
        MediaPlayer player = lastPlayer();
        assertTrue(screen(activity) instanceof PlayerFragment);
        assertEquals(source, shadowOf(player).getDataSource());
        SeekBar seekBar = activity.findViewById(R.id.seekbar_play);
        assertTrue(player.isPlaying());
        // The seek bar's range is the clip's 10,000 ms duration.
        assertEquals(10_000, seekBar.getMax());

        // Played to its end, the clip plays again from the point the seek bar is dragged to.
        shadowOf(player).invokeCompletionListener();
        // The progress change is reported as coming from the user, so the player seeks to 4000 ms
        // and resumes.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 4_000, true);
        idle();
        assertTrue(lastPlayer().isPlaying());
        assertTrue(lastPlayer().getCurrentPosition() >= 4_000);
    }

    @Test
    public void aRecentCallsRecordingPlaysInThePlayerActivity() throws Exception {
        Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
        call("+15550041", "2024-03-05 12:00:00");
        // Its recording started 2 s after the call log's time: still the call's.
        DataSource source = saveRecording("+15550041", java.sql.Timestamp.valueOf("2024-03-05 12:00:02").getTime());
        MainActivity activity = startMain(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The wait ends when "00:10", the recording's 10 s length, shows on the call's row.
        waitFor(() -> visibleText(list).contains("00:10"));
        list.findViewById(R.id.btn_play).performClick();
        // From recents, play starts PlayerActivity, where the recorder tab opens PlayerFragment in
        // the container.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records started activities, so the recorded intent is used to build and
        // start PlayerActivity.
        Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        MediaPlayer player = lastPlayer();
        assertEquals(source, shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }
}
