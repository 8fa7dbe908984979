package id.caller.viewcaller.main.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;
import java.util.function.BooleanSupplier;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.MainActivity;

/** J7: the favourites tab shows starred contacts as tiles and this week's most called numbers. */
public class FavoritesTest extends AppTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Contacts' phones and the call log, in SQLite so the app's selections and orders apply. */
    public static class FakeProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE phones (_id INTEGER, contact_id INTEGER, display_name, display_name_alt,"
                    + " starred INTEGER, photo_uri, lookup, pinned INTEGER, data1, data2 INTEGER, is_super_primary INTEGER)");
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number, date INTEGER, duration, type INTEGER, name, presentation)");
            phone(1, "Anna Berg", 1, "5551001");
            phone(2, "Carl Dahl", 0, "5551002");
            phone(3, "Ben Cole", 1, "5551003");
            long now = System.currentTimeMillis();
            call("5550002", now - 3600_000);
            for (int i = 1; i <= 3; i++) call("5550001", now - DAY - i * 60_000);
            for (int i = 1; i <= 5; i++) call("5550003", now - 10 * DAY - i * 60_000);
            return true;
        }

        private void phone(long id, String name, int starred, String number) {
            db.execSQL("INSERT INTO phones VALUES (?, ?, ?, ?, ?, NULL, ?, 0, ?, 2, 0)",
                    new Object[]{id, id, name, name, starred, "key" + id, number});
        }

        private void call(String number, long date) {
            db.execSQL("INSERT INTO calls (number, date, duration, type, presentation) VALUES (?, ?, 60, ?, ?)",
                    new Object[]{number, date, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.PRESENTATION_ALLOWED});
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            if (uri.getPath().equals("/data/phones")) return db.query("phones", projection, selection, args, null, null, order);
            if (uri.getPath().equals("/calls")) return db.query("calls", projection, selection, args, null, null, order);
            if (path.size() == 4 && path.get(1).equals("lookup")) {
                return db.rawQuery("SELECT contact_id AS _id FROM phones WHERE lookup = ?", new String[]{path.get(2)});
            }
            return new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void starredContactsAreTilesThatCallAndTheWeeksMostCalledNumberLeadsTheFrequentList() {
        grantAppPermissions();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("ask recorder", false).commit();
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY,
                Robolectric.setupContentProvider(FakeProvider.class, ContactsContract.AUTHORITY));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        GridView tiles = activity.findViewById(R.id.contact_tile_list);
        RecyclerView frequent = activity.findViewById(R.id.frequently_list);
        assertTrue("two starred tiles", waitFor(() -> tiles.getAdapter().getCount() == 2));
        assertTrue("the frequent list fills", waitFor(() -> frequent.getAdapter().getItemCount() == 2));

        ListAdapter tileAdapter = tiles.getAdapter();
        assertEquals("Anna Berg\nBen Cole\n",
                visibleText(tileAdapter.getView(0, null, tiles)) + visibleText(tileAdapter.getView(1, null, tiles)));
        tileAdapter.getView(1, null, tiles).performClick();
        assertEquals("tel:5551003", lastCall());

        // Calls grouped by number this week, most first; a number called only before the week is left out.
        String rows = visibleText(row(frequent, 0)) + visibleText(row(frequent, 1));
        assertTrue(rows, rows.startsWith("5550001") && rows.contains("5550002") && !rows.contains("5550003"));
        row(frequent, 0).findViewById(R.id.frame_contact).performClick();
        assertEquals("tel:5550001", lastCall());
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String lastCall() {
        idle();
        TelecomManager telecom = (TelecomManager) app().getSystemService(Context.TELECOM_SERVICE);
        return shadowOf(telecom).getLastOutgoingCall().address.toString();
    }

    /** The lists load on Rx threads: runs the main looper until the condition holds. */
    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        return false;
    }
}
