/*
 * Holds the Room schema migration from version 2 to version 3, which creates the callerid table
 * keyed by originalNumber. IF NOT EXISTS leaves an existing table untouched. Any failure is logged
 * and then rethrown, so the migration still fails.
 */
package id.caller.viewcaller.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class Migrations {

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(android.arch.persistence.db.SupportSQLiteDatabase database) {
            Timber.i("Database/ open %s ", database.isOpen());
            try {
                    database.execSQL("CREATE TABLE IF NOT EXISTS callerid (originalNumber "  +
                        "TEXT PRIMARY KEY NOT NULL, name TEXT, number TEXT, prefix TEXT, spam INTEGER NOT NULL, totalSpamReports INTEGER NOT NULL, expirationDate INTEGER NOT NULL)");

            } catch (Exception e) {
                Crashlytics.logException(e);
                Timber.e(e);
                throw e;
            }
        }
    };
}
