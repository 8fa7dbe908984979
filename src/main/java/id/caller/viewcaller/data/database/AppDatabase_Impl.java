/*
 * Concrete AppDatabase that builds the SQLite open helper, the change tracker and the three DAOs.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens the
 * recordings, blocked and callerid tables. The delegate forwards create and open events to the
 * registered callbacks, such as the logging one from createDatabase. Each DAO is built lazily on
 * first access and then shared by every later call.
 */
package id.caller.viewcaller.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import id.caller.viewcaller.data.database.dao.BlockedDao;
import id.caller.viewcaller.data.database.dao.BlockedDao_Impl;
import id.caller.viewcaller.data.database.dao.CallsDao;
import id.caller.viewcaller.data.database.dao.CallsDao_Impl;
import id.caller.viewcaller.data.database.dao.PersonDao;
import id.caller.viewcaller.data.database.dao.PersonDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  private volatile CallsDao _callsDao;

  private volatile BlockedDao _blockedDao;

  private volatile PersonDao _personDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 3 is compared with the version on disk. A new file gets
    // createAllTables, while an older one runs the registered migrations and then
    // validateMigration. When no migration path exists, the destructive fallback calls
    // dropAllTables and then creates the tables again.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `types` INTEGER NOT NULL, `number` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `file` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked` (`number` TEXT NOT NULL, PRIMARY KEY(`number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callerid` (`originalNumber` TEXT NOT NULL, `name` TEXT, `number` TEXT, `prefix` TEXT, `spam` INTEGER NOT NULL, `totalSpamReports` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`originalNumber`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row with id 42 stores the schema identity hash, which the helper checks on
        // open against the first hash passed after the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8ba3eda94dd595446d903287e58e5d76\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recordings`");
        _db.execSQL("DROP TABLE IF EXISTS `blocked`");
        _db.execSQL("DROP TABLE IF EXISTS `callerid`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder, including the logging one, and it
        // may be null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Setting mDatabase and initialising the invalidation tracker before the callbacks run
        // lets a callback already use the database, and lets observable queries hear about writes
        // from the first open onward.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
        // after a migration. A mismatch throws IllegalStateException with both descriptions. Each
        // Column gives the name, type, not-null flag and primary-key position, so id is a non-null
        // INTEGER at key position 1, while number and file may be null.
        final HashMap<String, TableInfo.Column> _columnsRecordings = new HashMap<String, TableInfo.Column>(6);
        _columnsRecordings.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecordings.put("types", new TableInfo.Column("types", "INTEGER", true, 0));
        _columnsRecordings.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsRecordings.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsRecordings.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsRecordings.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordings = new TableInfo("recordings", _columnsRecordings, _foreignKeysRecordings, _indicesRecordings);
        final TableInfo _existingRecordings = TableInfo.read(_db, "recordings");
        if (! _infoRecordings.equals(_existingRecordings)) {
          throw new IllegalStateException("Migration didn't properly handle recordings(id.caller.viewcaller.data.database.CallDb).\n"
                  + " Expected:\n" + _infoRecordings + "\n"
                  + " Found:\n" + _existingRecordings);
        }
        final HashMap<String, TableInfo.Column> _columnsBlocked = new HashMap<String, TableInfo.Column>(1);
        _columnsBlocked.put("number", new TableInfo.Column("number", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlocked = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlocked = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlocked = new TableInfo("blocked", _columnsBlocked, _foreignKeysBlocked, _indicesBlocked);
        final TableInfo _existingBlocked = TableInfo.read(_db, "blocked");
        if (! _infoBlocked.equals(_existingBlocked)) {
          throw new IllegalStateException("Migration didn't properly handle blocked(id.caller.viewcaller.features.windows.models.BlockedContact).\n"
                  + " Expected:\n" + _infoBlocked + "\n"
                  + " Found:\n" + _existingBlocked);
        }
        final HashMap<String, TableInfo.Column> _columnsCallerid = new HashMap<String, TableInfo.Column>(7);
        _columnsCallerid.put("originalNumber", new TableInfo.Column("originalNumber", "TEXT", true, 1));
        _columnsCallerid.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCallerid.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsCallerid.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0));
        _columnsCallerid.put("spam", new TableInfo.Column("spam", "INTEGER", true, 0));
        _columnsCallerid.put("totalSpamReports", new TableInfo.Column("totalSpamReports", "INTEGER", true, 0));
        _columnsCallerid.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallerid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallerid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallerid = new TableInfo("callerid", _columnsCallerid, _foreignKeysCallerid, _indicesCallerid);
        final TableInfo _existingCallerid = TableInfo.read(_db, "callerid");
        if (! _infoCallerid.equals(_existingCallerid)) {
          throw new IllegalStateException("Migration didn't properly handle callerid(id.caller.viewcaller.features.id.Person).\n"
                  + " Expected:\n" + _infoCallerid + "\n"
                  + " Found:\n" + _existingCallerid);
        }
      }
    }, "8ba3eda94dd595446d903287e58e5d76", "9a2b5e18539ea299ae2556b1cdc83c72");
    // The helper opens the file named in the configuration and routes its lifecycle events through
    // the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // A write to any of these three tables marks it invalidated, which makes the observable DAO
    // queries over it run again.
    return new InvalidationTracker(this, "recordings","blocked","callerid");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread. The three DELETEs share one transaction, so either every
    // table is emptied or, on failure, none is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recordings`");
      _db.execSQL("DELETE FROM `blocked`");
      _db.execSQL("DELETE FROM `callerid`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs after the transaction ends, and its cursor is closed. VACUUM
      // runs only when no outer transaction is still open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  CallsDao callsDao() {
    // The volatile field lets later calls skip the lock, and the second null test under the lock
    // stops two threads from each building a CallsDao_Impl. blockedDao and callerIdDao follow the
    // same pattern.
    if (_callsDao != null) {
      return _callsDao;
    } else {
      synchronized(this) {
        if(_callsDao == null) {
          _callsDao = new CallsDao_Impl(this);
        }
        return _callsDao;
      }
    }
  }

  @Override
  BlockedDao blockedDao() {
    if (_blockedDao != null) {
      return _blockedDao;
    } else {
      synchronized(this) {
        if(_blockedDao == null) {
          _blockedDao = new BlockedDao_Impl(this);
        }
        return _blockedDao;
      }
    }
  }

  @Override
  PersonDao callerIdDao() {
    if (_personDao != null) {
      return _personDao;
    } else {
      synchronized(this) {
        if(_personDao == null) {
          _personDao = new PersonDao_Impl(this);
        }
        return _personDao;
      }
    }
  }
}
