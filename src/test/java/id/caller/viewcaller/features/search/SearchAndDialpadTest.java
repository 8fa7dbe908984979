/*
 * Drives search on the main screen over two contacts put into TableProvider, with the caller-ID
 * server running for number lookups. Before each test, the SIM country is set to "us", Jack Smith
 * (5551234) and Mary Jones (5559876) are inserted, and MainActivity is started. Search opens from
 * btn_search or from the dialpad button. Each test types into search_text or taps dialpad keys,
 * then polls listed(), which binds every adapter row and joins the texts of its views.
 */
package id.caller.viewcaller.features.search;

import android.content.Context;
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
import id.caller.viewcaller.CallerIdServer;
import id.caller.viewcaller.R;
import id.caller.viewcaller.TableProvider;
import id.caller.viewcaller.features.dialpad.ui.DialpadFragment;
import id.caller.viewcaller.features.search.ui.SearchFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J12 search by name, by T9 digits and a number on the caller-ID server; J13 dialpad keys feeding the search query. */
public class SearchAndDialpadTest extends AppTest {

    /**
     * One server for the class, which answers number lookups such as 2025550143 with a name.
     */
    @ClassRule
    public static final CallerIdServer server = new CallerIdServer();

    private FragmentActivity activity;

    @Before
    public void startApp() {
        // A "us" SIM, so number lookups go to the server; the collector returns no names for a
        // "de" SIM.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        // The contacts provider: two contacts with one phone each
        Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
        TableProvider.insert(Phone.CONTENT_URI, Phone.CONTACT_ID, 1, Phone.DISPLAY_NAME, "Jack Smith",
                Phone.DISPLAY_NAME_ALTERNATIVE, "Jack Smith", Phone.NUMBER, "5551234", Phone.LOOKUP_KEY, "key1");
        TableProvider.insert(Phone.CONTENT_URI, Phone.CONTACT_ID, 2, Phone.DISPLAY_NAME, "Mary Jones",
                Phone.DISPLAY_NAME_ALTERNATIVE, "Mary Jones", Phone.NUMBER, "5559876", Phone.LOOKUP_KEY, "key2");
        // Started last, after the provider holds both contacts.
        activity = startOnMain();
    }

    @Test
    public void typingANameListsTheMatchingContact() {
        activity.findViewById(R.id.btn_search).performClick();
        SearchFragment search = search();
        ((TextView) search.getView().findViewById(R.id.search_text)).setText("mar");
        // Polls because the query is debounced and the results load asynchronously.
        waitFor(() -> listed(search).contains("Mary Jones") && !listed(search).contains("Jack Smith"));
    }

    @Test
    public void typingDigitsListsContactsByT9AndANumberGetsTheServersName() {
        activity.findViewById(R.id.btn_search).performClick();
        SearchFragment search = search();
        TextView searchText = search.getView().findViewById(R.id.search_text);
        // On a phone keypad J is 5 and A is 2, so "52" matches "Jack" by T9. "Mary" starts with 6,
        // and neither stored number contains "52".
        searchText.setText("52");
        waitFor(() -> listed(search).contains("Jack Smith") && !listed(search).contains("Mary Jones"));
        // A full number no contact has: its row gets the name the server returns.
        searchText.setText("2025550143");
        waitFor(() -> listed(search).contains("Jane Roe"));
    }

    @Test
    public void dialpadKeysReachTheSearchQuery() throws InterruptedException {
        activity.findViewById(R.id.fab_dialpad).performClick();
        SearchFragment search = search();
        // The dialpad fragment is added later, so the test waits for its tag before it reads the
        // view.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialpad_fragment") != null);
        View dialpad = ((DialpadFragment) activity.getSupportFragmentManager().findFragmentByTag("dialpad_fragment")).getView();
        Thread.sleep(400); // the search text's first, empty query (debounced 300 ms) would clear keys typed before it
        idle();
        dialpad.findViewById(R.id.five).performClick();
        dialpad.findViewById(R.id.two).performClick();
        TextView searchText = search.getView().findViewById(R.id.search_text);
        // Each key press must reach both the dialpad's digits and the search text, and the search
        // results must follow.
        waitFor(() -> searchText.getText().toString().equals("52") && listed(search).contains("Jack Smith"));
        assertEquals("52", ((TextView) dialpad.findViewById(R.id.digits)).getText().toString());
    }

    /**
     * Idles first, so pending fragment transactions have added the search fragment.
     */
    private SearchFragment search() {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchFragment) return (SearchFragment) fragment;
        }
        throw new AssertionError("search not opened");
    }

    /** The texts of every row of the result list, each row bound as the list would. */
    private static String listed(SearchFragment search) {
        // The rows are read through the adapter, not the laid-out children, so rows that are off
        // screen or not yet laid out are included.
        RecyclerView list = search.getView().findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of its own view type and is bound as the
            // RecyclerView would bind it.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            appendTexts(holder.itemView, texts);
        }
        return texts.toString();
    }

    private static void appendTexts(View view, StringBuilder texts) {
        // A depth-first walk: each TextView adds its text and a newline, and each ViewGroup passes
        // on to its children in order.
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) appendTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
