/*
 * Dagger injector that sets SearchFragment.analytics. injectMembers pulls one AnalyticsCenter from
 * the provider per call and passes it to the static injectAnalytics, which writes the field
 * directly, so the field cannot be private.
 */
package id.caller.viewcaller.features.search.ui;

import dagger.MembersInjector;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {

    private final Provider<AnalyticsCenter> analyticsProvider;

    public SearchFragment_MembersInjector(Provider<AnalyticsCenter> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<SearchFragment> create(Provider<AnalyticsCenter> analyticsProvider) {
        return new SearchFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(SearchFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(SearchFragment instance, AnalyticsCenter analytics) {
        instance.analytics = analytics;
    }
}
