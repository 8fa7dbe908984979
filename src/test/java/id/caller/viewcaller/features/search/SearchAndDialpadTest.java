package id.caller.viewcaller.features.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.features.dialpad.ui.DialpadFragment;
import id.caller.viewcaller.features.search.ui.SearchFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 search by name, by T9 digits and a number on the caller-ID server; J13 dialpad keys feeding the search query. */
public class SearchAndDialpadTest extends AppTest {

    /** The contacts provider: two contacts with one phone each, nothing else. */
    public static class FakeContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"_id"});
            if (!"/data/phones".equals(uri.getPath())) return cursor;
            addPhone(cursor, 1, "Jack Smith", "5551234");
            addPhone(cursor, 2, "Mary Jones", "5559876");
            return cursor;
        }

        private static void addPhone(MatrixCursor cursor, long id, String name, String number) {
            cursor.newRow().add(Phone.CONTACT_ID, id).add(Phone._ID, id).add(Phone.DISPLAY_NAME, name)
                    .add(Phone.DISPLAY_NAME_ALTERNATIVE, name).add(Phone.NUMBER, number)
                    .add(Phone.LOOKUP_KEY, "key" + id).add(Phone.STARRED, 0);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** stubs/callerid-server on a free port; the app's WebModule reads its URL when the app starts. */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/callerid-server/CallerIdServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String first = out.readLine();
        assertTrue(String.valueOf(first), first != null && first.startsWith("listening"));
        Thread drain = new Thread(() -> out.lines().forEach(line -> { }));
        drain.setDaemon(true);
        drain.start();
        System.setProperty("callerid.url", "https://localhost:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
        System.clearProperty("callerid.url");
    }

    private FragmentActivity activity;

    @Before
    public void startApp() {
        grantAppPermissions();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("ask recorder", false).commit();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void typingANameListsTheMatchingContact() {
        activity.findViewById(R.id.btn_search).performClick();
        SearchFragment search = search();
        ((TextView) search.getView().findViewById(R.id.search_text)).setText("mar");
        assertTrue(waitFor(() -> listed(search).contains("Mary Jones") && !listed(search).contains("Jack Smith")));
    }

    @Test
    public void typingDigitsListsContactsByT9AndANumberGetsTheServersName() {
        activity.findViewById(R.id.btn_search).performClick();
        SearchFragment search = search();
        TextView searchText = search.getView().findViewById(R.id.search_text);
        searchText.setText("52");
        assertTrue(waitFor(() -> listed(search).contains("Jack Smith") && !listed(search).contains("Mary Jones")));
        searchText.setText("2025550143");
        assertTrue(waitFor(() -> listed(search).contains("Jane Roe")));
    }

    @Test
    public void dialpadKeysReachTheSearchQuery() {
        activity.findViewById(R.id.fab_dialpad).performClick();
        SearchFragment search = search();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialpad_fragment") != null);
        View dialpad = ((DialpadFragment) activity.getSupportFragmentManager().findFragmentByTag("dialpad_fragment")).getView();
        dialpad.findViewById(R.id.five).performClick();
        dialpad.findViewById(R.id.two).performClick();
        TextView searchText = search.getView().findViewById(R.id.search_text);
        assertTrue(waitFor(() -> searchText.getText().toString().equals("52") && listed(search).contains("Jack Smith")));
        assertEquals("52", ((TextView) dialpad.findViewById(R.id.digits)).getText().toString());
    }

    private SearchFragment search() {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchFragment) return (SearchFragment) fragment;
        }
        throw new AssertionError("search not opened");
    }

    /** The texts of every row of the result list, each row bound as the list would. */
    private static String listed(SearchFragment search) {
        RecyclerView list = search.getView().findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            appendTexts(holder.itemView, texts);
        }
        return texts.toString();
    }

    private static void appendTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) appendTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The search debounces and filters on Rx threads: runs the main looper until the condition holds. */
    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        return false;
    }
}
