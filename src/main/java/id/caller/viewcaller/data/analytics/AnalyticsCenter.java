/*
 * Fans every analytics event out to three reporting back ends, so callers log an event once. The
 * injected singleton builds the Firebase, Facebook and AppMetrica departments in its constructor,
 * and each overridden method forwards the same call, with the same argument, to them in that
 * order. The loops have no error handling, so an exception thrown by one department stops the
 * event from reaching the departments after it and goes on to the caller.
 */
package id.caller.viewcaller.data.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsCenter implements AnalyticsDepartment {
    /**
     * Kept only to hand to the departments that need it when they are built.
     */
    private final Context context;
    /**
     * Filled once by initializeDepartments; list order is the order in which each event is
     * delivered.
     */
    private List<AnalyticsDepartment> departments;

    @Inject
    public AnalyticsCenter(final Context context) {
        this.context = context;
        // Runs during injection, so the departments, and the SDK objects they obtain, exist before
        // the first event is sent.
        initializeDepartments();
    }

    private void initializeDepartments() {
        departments = new ArrayList<>();
        departments.add(new FirebaseAnalDepartment(context));
        departments.add(new FacebookAnalDepartment(context));
        // The AppMetrica department takes no context because it reports through static calls.
        departments.add(new AppMetricaAnalDepartment());
    }

    @Override
    public void enteredContactInfoPage() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.enteredContactInfoPage();
        }
    }

    @Override
    public void enteredMissedCallsScreen() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.enteredMissedCallsScreen();
        }
    }

    @Override
    public void enteredSettings() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.enteredSettings();
        }
    }

    @Override
    public void sharedContact() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.sharedContact();
        }
    }

    @Override
    public void calledFrom(String from) {
        // The from value is passed on unchanged; each department files it under the key from in
        // its own parameter format.
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.calledFrom(from);
        }
    }

    @Override
    public void importedExportedContacts() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.importedExportedContacts();
        }
    }

    @Override
    public void performedSearch() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.performedSearch();
        }
    }

    @Override
    public void usedVoiceSearch() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.usedVoiceSearch();
        }
    }

    @Override
    public void numberIdentified() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.numberIdentified();
        }
    }

    @Override
    public void numberBlocked() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.numberBlocked();
        }
    }

    @Override
    public void numberIsSpam() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.numberIsSpam();
        }
    }

    @Override
    public void spamReported() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.spamReported();
        }
    }

    @Override
    public void limitExceeded() {
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.limitExceeded();
        }
    }

    @Override
    public void adShown(final String when) {
        // The when string travels the same way, each department filing it under the key when.
        for (final AnalyticsDepartment analyticsDepartment : departments) {
            analyticsDepartment.adShown(when);
        }
    }
}
