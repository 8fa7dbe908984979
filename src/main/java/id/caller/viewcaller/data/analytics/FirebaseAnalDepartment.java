/*
 * Sends each app event to Firebase Analytics. The constructor fetches the app-wide
 * FirebaseAnalytics instance for the Context and turns collection on, so building this department
 * enables Firebase collection for the whole app, not just for these calls. Every method passes a
 * Bundle because logEvent takes one: plain events send an empty Bundle, while calledFrom and
 * adShown put their argument under the from or when key.
 */
package id.caller.viewcaller.data.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalDepartment implements AnalyticsDepartment {
    /**
     * The instance returned by getInstance is shared across the app, so other code using Firebase
     * sees the same collection setting.
     */
    private final FirebaseAnalytics analytics;

    public FirebaseAnalDepartment(final Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        // Runs each time a department is built, overriding any earlier setting made elsewhere.
        analytics.setAnalyticsCollectionEnabled(true);
    }

    @Override
    public void enteredContactInfoPage() {
        final Bundle bundle = new Bundle();
        // Firebase accepts event names made of letters, digits and underscores that start with a
        // letter, which the names used here meet; a new constant must follow the same form.
        analytics.logEvent(AnalyticsConstants.ENTERED_CONTACT_INFO_PAGE, bundle);
    }

    @Override
    public void enteredMissedCallsScreen() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.ENTERED_MISSED_CALLS_SCREEN, bundle);
    }

    @Override
    public void enteredSettings() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.ENTERED_SETTINGS, bundle);
    }

    @Override
    public void sharedContact() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.SHARED_CONTACT, bundle);
    }

    @Override
    public void calledFrom(final String from) {
        final Bundle bundle = new Bundle();
        // calledFrom("favorites") logs called_from with from=favorites; putString accepts null, so
        // a null argument is stored as is.
        bundle.putString(AnalyticsConstants.FROM, from);
        analytics.logEvent(AnalyticsConstants.CALLED_FROM, bundle);
    }

    @Override
    public void importedExportedContacts() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.IMPORTED_EXPORTED_CONTACTS, bundle);
    }

    @Override
    public void performedSearch() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.PERFORMED_SEARCH, bundle);
    }

    @Override
    public void usedVoiceSearch() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.USED_VOICE_SEARCH, bundle);
    }

    @Override
    public void numberIdentified() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.NUMBER_IDENTIFIED, bundle);
    }

    @Override
    public void numberBlocked() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.NUMBER_BLOCKED, bundle);
    }

    @Override
    public void numberIsSpam() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.NUMBER_SPAM, bundle);
    }

    @Override
    public void spamReported() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.SPAM_REPORTED, bundle);
    }

    @Override
    public void limitExceeded() {
        final Bundle bundle = new Bundle();
        analytics.logEvent(AnalyticsConstants.LIMIT_EXCEEDED, bundle);
    }

    @Override
    public void adShown(String when) {
        final Bundle bundle = new Bundle();
        bundle.putString(AnalyticsConstants.WHEN, when);
        analytics.logEvent(AnalyticsConstants.AD_SHOWN, bundle);
    }
}
