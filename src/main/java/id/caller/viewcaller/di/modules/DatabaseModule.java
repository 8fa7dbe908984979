/*
 * Builds one AppDatabase, stored as "dialer_app.db", for the whole app and exposes it through
 * three narrower database interfaces.
 */
package id.caller.viewcaller.di.modules;

import android.content.Context;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import id.caller.viewcaller.data.database.AppDatabase;
import id.caller.viewcaller.data.database.BlockedDatabase;
import id.caller.viewcaller.data.database.CallerIdDatabase;
import id.caller.viewcaller.data.database.RecordingDatabase;

import javax.inject.Singleton;

/**
 * Database related module
 */
@Module
public abstract class DatabaseModule {

    @Provides @Singleton
    public static AppDatabase provideDatabase(Context context) {
        return AppDatabase.createDatabase(context, "dialer_app.db");
    }

    @Binds @Singleton
    public abstract CallerIdDatabase providePersonDatabase(AppDatabase db);

    @Binds @Singleton
    public abstract RecordingDatabase provideCallDatabase(AppDatabase db);

    @Binds @Singleton
    public abstract BlockedDatabase provideBlockedDatabase(AppDatabase db);

}
