/*
 * Dagger injector that fills the dialpad fragment's analytics field. injectMembers asks the
 * provider for a value each time it is called and passes it to the static injectAnalytics, which
 * writes the field directly.
 */
package id.caller.viewcaller.features.dialpad.ui;

import dagger.MembersInjector;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;

import javax.inject.Provider;

public final class DialpadFragment_MembersInjector implements MembersInjector<DialpadFragment> {

    private final Provider<AnalyticsCenter> analyticsProvider;

    public DialpadFragment_MembersInjector(Provider<AnalyticsCenter> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<DialpadFragment> create(Provider<AnalyticsCenter> analyticsProvider) {
        return new DialpadFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(DialpadFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(DialpadFragment instance, AnalyticsCenter analytics) {
        instance.analytics = analytics;
    }
}
