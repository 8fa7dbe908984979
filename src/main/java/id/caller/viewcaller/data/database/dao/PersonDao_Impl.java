/*
 * Stores and reads Person rows in the `callerid` table of a Room database. Writes go through two
 * statement adapters built once in the constructor: one inserts with replace-on-conflict, the
 * other deletes by originalNumber. Each write method wraps its adapter call in a transaction that
 * is marked successful only if the call returns. getPerson runs a one-shot lookup and maps the
 * first matching row, while observePeople gives RxRoom a Callable that re-reads the whole table
 * each time `callerid` is invalidated. Both reads map columns by name into the seven-argument
 * Person constructor.
 */
package id.caller.viewcaller.data.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import id.caller.viewcaller.features.id.Person;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PersonDao_Impl implements PersonDao {
  /**
   * Shared database on which every query and transaction in this class runs.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPerson;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPerson;

  public PersonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPerson = new EntityInsertionAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `callerid`(`originalNumber`,`name`,`number`,`prefix`,`spam`,`totalSpamReports`,`expirationDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        if (value.getOriginalNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOriginalNumber());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrefix());
        }
        final int _tmp;
        // Spam is stored as the integer 1 or 0, and both reads turn any nonzero value back into
        // true.
        _tmp = value.isSpam() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getTotalSpamReports());
        stmt.bindLong(7, (value.getExpirationDate()));
      }
    };
    // Only originalNumber is bound, so the other fields of the passed Person do not affect which
    // row is deleted. A null originalNumber binds NULL, and `= NULL` matches no row in SQL.
    this.__deletionAdapterOfPerson = new EntityDeletionOrUpdateAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `callerid` WHERE `originalNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        if (value.getOriginalNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOriginalNumber());
        }
      }
    };
  }

  @Override
  public long savePerson(final Person person) {
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from the insert rolls the transaction back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, and an existing conflicting row is replaced rather
      // than causing a failure.
      long _result = __insertionAdapterOfPerson.insertAndReturnId(person);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addPersons(final List<Person> persons) {
    __db.beginTransaction();
    try {
      // All persons are written in one transaction, so either all of them land or none do. An
      // empty list writes nothing.
      __insertionAdapterOfPerson.insert(persons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removePerson(final Person person) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded here, so removing a row
      // that does not exist passes silently.
      __deletionAdapterOfPerson.handle(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Person getPerson(final String number) {
    // The same argument fills both placeholders, so passing "123" matches a row whose
    // originalNumber or number is "123".
    final String _sql = "Select * from callerid WHERE originalNumber = (?) or number = (?)";
    // The 2 is the count of bind arguments. The pooled statement must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOriginalNumber = _cursor.getColumnIndexOrThrow("originalNumber");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
      final int _cursorIndexOfSpam = _cursor.getColumnIndexOrThrow("spam");
      final int _cursorIndexOfTotalSpamReports = _cursor.getColumnIndexOrThrow("totalSpamReports");
      final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expirationDate");
      final Person _result;
      // Only the first row is mapped. With several matches and no ORDER BY, which row comes first
      // is not fixed. No match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpOriginalNumber;
        _tmpOriginalNumber = _cursor.getString(_cursorIndexOfOriginalNumber);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        final boolean _tmpSpam;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSpam);
        _tmpSpam = _tmp != 0;
        final int _tmpTotalSpamReports;
        _tmpTotalSpamReports = _cursor.getInt(_cursorIndexOfTotalSpamReports);
        final long _tmpExpirationDate;
        _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
        _result = new Person(_tmpOriginalNumber,_tmpName,_tmpNumber,_tmpPrefix,_tmpSpam,_tmpTotalSpamReports,_tmpExpirationDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are both freed even if a column lookup or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Person>> observePeople() {
    final String _sql = "Select * from callerid";
    // This statement is acquired once and reused by every run of the Callable. It is released only
    // in finalize, when the Callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells RxRoom that changes to `callerid` should re-run call() and emit a fresh
    // list.
    return RxRoom.createFlowable(__db, new String[]{"callerid"}, new Callable<List<Person>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Person> call() throws Exception {
        // Each emission runs the full query again rather than applying only the changed rows.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOriginalNumber = _cursor.getColumnIndexOrThrow("originalNumber");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
          final int _cursorIndexOfSpam = _cursor.getColumnIndexOrThrow("spam");
          final int _cursorIndexOfTotalSpamReports = _cursor.getColumnIndexOrThrow("totalSpamReports");
          final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expirationDate");
          // The list is presized from the row count, so an empty table emits an empty list, not
          // null.
          final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Person _item;
            final String _tmpOriginalNumber;
            _tmpOriginalNumber = _cursor.getString(_cursorIndexOfOriginalNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            final boolean _tmpSpam;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpam);
            _tmpSpam = _tmp != 0;
            final int _tmpTotalSpamReports;
            _tmpTotalSpamReports = _cursor.getInt(_cursorIndexOfTotalSpamReports);
            final long _tmpExpirationDate;
            _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
            _item = new Person(_tmpOriginalNumber,_tmpName,_tmpNumber,_tmpPrefix,_tmpSpam,_tmpTotalSpamReports,_tmpExpirationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the statement must stay usable for the next
          // emission.
          _cursor.close();
        }
      }
    });
  }
}
