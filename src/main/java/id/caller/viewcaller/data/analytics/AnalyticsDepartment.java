/*
 * Lists every event the app reports; AnalyticsCenter implements it to fan calls out, and each back
 * end implements it to send them.
 */
package id.caller.viewcaller.data.analytics;

public interface AnalyticsDepartment {
    void enteredContactInfoPage();
    void enteredMissedCallsScreen();
    void enteredSettings();

    void sharedContact();
    void calledFrom(String from);
    void importedExportedContacts();

    void performedSearch();
    void usedVoiceSearch();

    void numberIdentified();
    void numberBlocked();
    void numberIsSpam();
    void spamReported();

    void limitExceeded();

    void adShown(String when);
}
