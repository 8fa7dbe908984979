/*
 * Writes RecentFragment's two @Inject fields from Dagger providers. injectMembers pulls one
 * AnalyticsCenter and one RowMenuUtils and assigns them through the static setters, which can also
 * be called directly with ready instances. The fields are package-visible, so these setters in the
 * same package can set them.
 */
package id.caller.viewcaller.main.recent.presentation.ui;

import dagger.MembersInjector;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.util.RowMenuUtils;

import javax.inject.Provider;

public final class RecentFragment_MembersInjector implements MembersInjector<RecentFragment> {
    private final Provider<AnalyticsCenter> analyticsProvider;
    private final Provider<RowMenuUtils> menuUtilsProvider;

    public RecentFragment_MembersInjector(Provider<AnalyticsCenter> analyticsProvider, Provider<RowMenuUtils> menuUtilsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.menuUtilsProvider = menuUtilsProvider;
    }
    public static MembersInjector<RecentFragment> create(Provider<AnalyticsCenter> analyticsProvider, Provider<RowMenuUtils> menuUtilsProvider) {
        return new RecentFragment_MembersInjector(analyticsProvider, menuUtilsProvider);
    }
    @Override
    public void injectMembers(RecentFragment instance) {
        // Each get is resolved by the provider, so whether the instance is new or shared depends
        // on that binding.
        injectAnalytics(instance, this.analyticsProvider.get());
        injectMenuUtils(instance, this.menuUtilsProvider.get());
    }
    public static void injectAnalytics(RecentFragment instance, AnalyticsCenter analytics) {
        instance.analytics = analytics;
    }

    public static void injectMenuUtils(RecentFragment instance, RowMenuUtils menuUtils) {
        instance.menuUtils = menuUtils;
    }
}
