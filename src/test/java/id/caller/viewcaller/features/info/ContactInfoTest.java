/*
 * Starts ContactInfoActivity for contact 7, over contacts and call log rows put into
 * TableProvider, and compares the text of its title, number list and call list. Contact 7 has a
 * mobile and a home number, each with one call. A call from contact 8's number is also inserted,
 * and the expected call list leaves it out. The activity loads its data in separate parts, so the
 * test polls with waitFor before it asserts the exact text.
 */
package id.caller.viewcaller.features.info;

import static id.caller.viewcaller.TableProvider.insert;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.R;
import id.caller.viewcaller.TableProvider;
import id.caller.viewcaller.base.activities.ContactInfoActivity;

/** The contact info screen as a row opens it, over contacts and call log data the test registers. */
public class ContactInfoTest extends AppTest {

    static {
        // The property is set in a static block, so it is in place before any test method of this
        // class runs.
        System.setProperty("callerid.url", "https://localhost:1/");
    }

    /**
     * The 1000dp-tall screen leaves room to lay out every row of both lists.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void showsTheContactsNumbersAndTheirCalls() throws Exception {
        // One TableProvider class serves both authorities, so contacts, phones and calls all come
        // from rows the test inserts.
        Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
        insert(ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts._ID, 7,
                ContactsContract.Contacts.DISPLAY_NAME, "Alice Smith", ContactsContract.Contacts.LOOKUP_KEY, "lk7");
        insert(Phone.CONTENT_URI, Phone.CONTACT_ID, 7, Phone.NUMBER, "+15550031", Phone.TYPE, Phone.TYPE_MOBILE);
        insert(Phone.CONTENT_URI, Phone.CONTACT_ID, 7, Phone.NUMBER, "+15550032", Phone.TYPE, Phone.TYPE_HOME);
        // Contact 8's number and its outgoing call must not appear on contact 7's screen.
        insert(Phone.CONTENT_URI, Phone.CONTACT_ID, 8, Phone.NUMBER, "+15550099", Phone.TYPE, Phone.TYPE_MOBILE);
        // A 65 s call shows as "01 min 05 sec"; the 0 s missed call below shows as "0 sec".
        insert(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, "+15550031", CallLog.Calls.DATE,
                java.sql.Timestamp.valueOf("2024-03-05 12:00:00").getTime(), CallLog.Calls.DURATION, 65, CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        insert(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, "+15550032", CallLog.Calls.DATE,
                java.sql.Timestamp.valueOf("2024-03-04 09:30:00").getTime(), CallLog.Calls.DURATION, 0, CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        insert(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, "+15550099", CallLog.Calls.DATE,
                java.sql.Timestamp.valueOf("2024-03-05 10:00:00").getTime(), CallLog.Calls.DURATION, 5, CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        // Permissions are granted before the activity starts, so it can read the contacts and call
        // log providers.
        grantAppPermissions();

        // The contact id goes in as a long (7L), next to the number and the name.
        Intent intent = new Intent(app(), ContactInfoActivity.class)
                .putExtra("contact_info", 7L).putExtra("contact_info_alt", "+15550031").putExtra("contact_info_name", "Alice Smith");
        Activity activity = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        // The profile (name, numbers) and the calls load apart; the title shows once the layout has its name.
        waitFor(() -> visibleText(activity.findViewById(R.id.list_calls)).contains("Missed call")
                && visibleText(activity.findViewById(R.id.list_numbers)).contains("Home")
                && visibleText(activity.findViewById(R.id.title)).equals("Alice Smith\n"));
        assertEquals("+15550031\nMobile\n+15550032\nHome\n", visibleText(activity.findViewById(R.id.list_numbers)));
        // Newest first; the other contact's call stays out.
        assertEquals("Incoming call\nMar 5 12:00\n01 min 05 sec\nMissed call\nMar 4 09:30\n0 sec\n",
                visibleText(activity.findViewById(R.id.list_calls)));
    }
}
