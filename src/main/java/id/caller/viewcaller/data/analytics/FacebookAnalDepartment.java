/*
 * Sends each app event to Facebook App Events through one AppEventsLogger, created from the
 * Context at construction and reused for every call. Plain events are logged by name; calledFrom
 * and adShown attach a Bundle holding their single string under the from or when key. These keys
 * match the other departments, so the same event carries the same parameter name in each service.
 */
package id.caller.viewcaller.data.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FacebookAnalDepartment implements AnalyticsDepartment {
    /**
     * Bound to the Context given to the constructor; AnalyticsCenter passes its injected Context
     * here.
     */
    private final AppEventsLogger logger;

    public FacebookAnalDepartment(final Context context) {
        this.logger = AppEventsLogger.newLogger(context);
    }

    @Override
    public void enteredContactInfoPage() {
        logger.logEvent(AnalyticsConstants.ENTERED_CONTACT_INFO_PAGE);
    }

    @Override
    public void enteredMissedCallsScreen() {
        logger.logEvent(AnalyticsConstants.ENTERED_MISSED_CALLS_SCREEN);
    }

    @Override
    public void enteredSettings() {
        logger.logEvent(AnalyticsConstants.ENTERED_SETTINGS);
    }

    @Override
    public void sharedContact() {
        logger.logEvent(AnalyticsConstants.SHARED_CONTACT);
    }

    @Override
    public void calledFrom(String from) {
        // A fresh Bundle per call: calledFrom("contacts") logs called_from with from=contacts.
        final Bundle bundle = new Bundle();
        bundle.putString(AnalyticsConstants.FROM, from);
        logger.logEvent(AnalyticsConstants.CALLED_FROM, bundle);
    }

    @Override
    public void importedExportedContacts() {
        logger.logEvent(AnalyticsConstants.IMPORTED_EXPORTED_CONTACTS);
    }

    @Override
    public void performedSearch() {
        logger.logEvent(AnalyticsConstants.PERFORMED_SEARCH);
    }

    @Override
    public void usedVoiceSearch() {
        logger.logEvent(AnalyticsConstants.USED_VOICE_SEARCH);
    }

    @Override
    public void numberIdentified() {
        logger.logEvent(AnalyticsConstants.NUMBER_IDENTIFIED);
    }

    @Override
    public void numberBlocked() {
        logger.logEvent(AnalyticsConstants.NUMBER_BLOCKED);
    }

    @Override
    public void numberIsSpam() {
        logger.logEvent(AnalyticsConstants.NUMBER_SPAM);
    }

    @Override
    public void spamReported() {
        logger.logEvent(AnalyticsConstants.SPAM_REPORTED);
    }

    @Override
    public void limitExceeded() {
        logger.logEvent(AnalyticsConstants.LIMIT_EXCEEDED);
    }

    @Override
    public void adShown(String when) {
        // Same shape as calledFrom: adShown("before_call") logs ad_shown with when=before_call, in
        // a new Bundle each time.
        final Bundle bundle = new Bundle();
        bundle.putString(AnalyticsConstants.WHEN, when);
        logger.logEvent(AnalyticsConstants.AD_SHOWN, bundle);
    }
}
