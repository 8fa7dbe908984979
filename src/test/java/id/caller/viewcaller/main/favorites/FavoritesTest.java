/*
 * Seeds contacts and call-log rows through TableProvider, which is registered under both the
 * contacts and call-log authorities, then starts the main screen and reads back the favourites
 * tab. The tile grid and the frequent list fill asynchronously, so the test waits on their adapter
 * counts before it checks rendered text. Clicks on a tile and on a frequent row are checked
 * against the last call that Robolectric's TelecomManager shadow recorded.
 */
package id.caller.viewcaller.main.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.R;
import id.caller.viewcaller.TableProvider;

/** J7: the favourites tab shows starred contacts as tiles and this week's most called numbers. */
public class FavoritesTest extends AppTest {

    /**
     * 86,400,000 ms; the L on the last factor makes the final multiplication long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** A contact's phone, and its lookup URI, through which a tile calls. */
    private static void phone(long id, String name, int starred, String number) {
        TableProvider.insert(Phone.CONTENT_URI, Phone.CONTACT_ID, id, Phone.DISPLAY_NAME, name, Phone.DISPLAY_NAME_ALTERNATIVE, name,
                Phone.STARRED, starred, Phone.LOOKUP_KEY, "key" + id, Phone.NUMBER, number);
        // The lookup key here matches the LOOKUP_KEY stored in the phone row, so id 3 gives key3
        // in both.
        TableProvider.insert(ContactsContract.Contacts.getLookupUri(id, "key" + id), ContactsContract.Contacts._ID, id);
    }

    private static void call(String number, long date) {
        TableProvider.insert(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, number, CallLog.Calls.DATE, date, CallLog.Calls.DURATION, 60,
                CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.NUMBER_PRESENTATION, CallLog.Calls.PRESENTATION_ALLOWED);
    }

    @Test
    public void starredContactsAreTilesThatCallAndTheWeeksMostCalledNumberLeadsTheFrequentList() {
        Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
        phone(1, "Anna Berg", 1, "5551001");
        phone(2, "Carl Dahl", 0, "5551002");
        phone(3, "Ben Cole", 1, "5551003");
        long now = System.currentTimeMillis();
        // One call an hour ago, three just over a day ago and five about ten days ago: 5550003 has
        // the most calls in all, but only 5550001 (3 calls) and 5550002 (1 call) fall inside the
        // week.
        call("5550002", now - 3600_000);
        for (int i = 1; i <= 3; i++) call("5550001", now - DAY - i * 60_000);
        for (int i = 1; i <= 5; i++) call("5550003", now - 10 * DAY - i * 60_000);
        Activity activity = startOnMain();

        GridView tiles = activity.findViewById(R.id.contact_tile_list);
        RecyclerView frequent = activity.findViewById(R.id.frequently_list);
        // Carl Dahl is not starred, so there are two tiles; 5550003 falls outside the week, so
        // there are two frequent rows.
        waitFor(() -> tiles.getAdapter().getCount() == 2);
        waitFor(() -> frequent.getAdapter().getItemCount() == 2);

        ListAdapter tileAdapter = tiles.getAdapter();
        assertEquals("Anna Berg\nBen Cole\n",
                visibleText(tileAdapter.getView(0, null, tiles)) + visibleText(tileAdapter.getView(1, null, tiles)));
        // Position 1 is Ben Cole, whose phone is 5551003.
        tileAdapter.getView(1, null, tiles).performClick();
        assertEquals("tel:5551003", lastCall());

        // Calls grouped by number this week, most first; a number called only before the week is left out.
        String rows = visibleText(row(frequent, 0)) + visibleText(row(frequent, 1));
        // Row 0 starts with 5550001 because its three calls outnumber the single call to 5550002.
        assertTrue(rows, rows.startsWith("5550001") && rows.contains("5550002") && !rows.contains("5550003"));
        row(frequent, 0).findViewById(R.id.frame_contact).performClick();
        assertEquals("tel:5550001", lastCall());
    }

    /**
     * Creates and binds a fresh holder of view type 0 for the position, so the check does not rely
     * on which rows the list has laid out.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String lastCall() {
        idle();
        TelecomManager telecom = (TelecomManager) app().getSystemService(Context.TELECOM_SERVICE);
        // The recorded address is the tel: URI of the number dialled, compared as a string.
        return shadowOf(telecom).getLastOutgoingCall().address.toString();
    }
}
