/*
 * Builds AnalyticsCenter instances for Dagger from a Context provider. get asks the provider for a
 * Context and constructs a fresh AnalyticsCenter on every call, holding no instance itself; create
 * wraps a provider, and newAnalyticsCenter builds directly from a Context.
 */
package id.caller.viewcaller.data.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsCenter_Factory implements Factory<AnalyticsCenter> {

    private final Provider<Context> contextProvider;

    public AnalyticsCenter_Factory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsCenter get() {
        return provideInstance(contextProvider);
    }

    public static AnalyticsCenter provideInstance(final Provider<Context> contextProvider) {
        return new AnalyticsCenter(contextProvider.get());
    }

    public static AnalyticsCenter_Factory create(final Provider<Context> contextProvider) {
        return new AnalyticsCenter_Factory(contextProvider);
    }

    public static AnalyticsCenter newAnalyticsCenter(final Context context) {
        return new AnalyticsCenter(context);
    }
}
