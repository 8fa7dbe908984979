/*
 * Supplies the application Context and its ContentResolver as app-wide singletons.
 */
package id.caller.viewcaller.di.modules;

import android.content.ContentResolver;
import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application Context and its ContentResolver.
 */
@Module
public class AppContextModule {

    /**
     * The field is static, so constructing a second module replaces the Context that every
     * instance of this module returns.
     */
    private static Context appContext;  // set by the constructor

    public AppContextModule(@NonNull Context appContext) {
        AppContextModule.appContext = appContext;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return appContext;
    }

    /**
     * Gets the resolver from the injected Context binding rather than from the static field
     * directly.
     */
    @Provides
    @Singleton
    public ContentResolver provideResolver(Context context) {
        return context.getContentResolver();
    }
}
