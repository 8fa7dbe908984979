/*
 * Binds ContactsCollector for the graph by building it from a context, an IdentifyApi, an
 * ApiLimiter, the caller ID database and an AnalyticsCenter. The method is an instance method, so
 * the component needs a PhoneModule object to call it.
 */
package id.caller.viewcaller.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.database.CallerIdDatabase;
import id.caller.viewcaller.features.id.ApiLimiter;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.id.IdentifyApi;

import javax.inject.Singleton;

@Module
public class PhoneModule {

    @Provides
    @Singleton
    public ContactsCollector provideContactsCollector(Context context,
                                                      IdentifyApi api,
                                                      ApiLimiter apiLimiter,
                                                      CallerIdDatabase callerIdDatabase,
                                                      AnalyticsCenter analyticsCenter) {
        return new ContactsCollector(context, api, apiLimiter, callerIdDatabase, analyticsCenter);
    }
}
