/*
 * Sends each app event to AppMetrica through the static YandexMetrica API, so the department holds
 * no state and its constructor does nothing. Events without data are reported by name alone;
 * calledFrom and adShown add a one-entry attribute map keyed by the matching AnalyticsConstants
 * key. Neither method checks its argument, so a null from or when goes into the map as is.
 */
package id.caller.viewcaller.data.analytics;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

public class AppMetricaAnalDepartment implements AnalyticsDepartment {
    public AppMetricaAnalDepartment() {
    }

    @Override
    public void enteredContactInfoPage() {
        YandexMetrica.reportEvent(AnalyticsConstants.ENTERED_CONTACT_INFO_PAGE);
    }

    @Override
    public void enteredMissedCallsScreen() {
        YandexMetrica.reportEvent(AnalyticsConstants.ENTERED_MISSED_CALLS_SCREEN);
    }

    @Override
    public void enteredSettings() {
        YandexMetrica.reportEvent(AnalyticsConstants.ENTERED_SETTINGS);
    }

    @Override
    public void sharedContact() {
        YandexMetrica.reportEvent(AnalyticsConstants.SHARED_CONTACT);
    }

    @Override
    public void calledFrom(String from) {
        // A new map per call; for calledFrom("recents") the event called_from goes out with
        // attributes {from=recents}.
        final Map<String, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsConstants.FROM, from);
        YandexMetrica.reportEvent(AnalyticsConstants.CALLED_FROM, attributes);
    }

    @Override
    public void importedExportedContacts() {
        YandexMetrica.reportEvent(AnalyticsConstants.IMPORTED_EXPORTED_CONTACTS);
    }

    @Override
    public void performedSearch() {
        YandexMetrica.reportEvent(AnalyticsConstants.PERFORMED_SEARCH);
    }

    @Override
    public void usedVoiceSearch() {
        YandexMetrica.reportEvent(AnalyticsConstants.USED_VOICE_SEARCH);
    }

    @Override
    public void numberBlocked() {
        YandexMetrica.reportEvent(AnalyticsConstants.NUMBER_BLOCKED);
    }

    @Override
    public void numberIdentified() {
        YandexMetrica.reportEvent(AnalyticsConstants.NUMBER_IDENTIFIED);
    }

    @Override
    public void numberIsSpam() {
        YandexMetrica.reportEvent(AnalyticsConstants.NUMBER_SPAM);
    }

    @Override
    public void spamReported() {
        YandexMetrica.reportEvent(AnalyticsConstants.SPAM_REPORTED);
    }

    @Override
    public void limitExceeded() {
        YandexMetrica.reportEvent(AnalyticsConstants.LIMIT_EXCEEDED);
    }

    @Override
    public void adShown(String when) {
        // Same shape as calledFrom: adShown("after_call") reports ad_shown with {when=after_call}.
        final Map<String, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsConstants.WHEN, when);
        YandexMetrica.reportEvent(AnalyticsConstants.AD_SHOWN, attributes);
    }
}
