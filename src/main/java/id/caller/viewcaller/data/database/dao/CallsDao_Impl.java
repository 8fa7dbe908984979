/*
 * Room implementation of CallsDao over the recordings table. Each write runs inside a database
 * transaction that commits only when setTransactionSuccessful is reached before endTransaction, so
 * an exception leaves the table unchanged. Each read takes a pooled RoomSQLiteQuery and maps every
 * cursor row to a new CallDb through column indexes looked up by name. The two observe methods
 * wrap that mapping in an RxRoom Flowable that reruns it when the recordings table changes, while
 * the Single methods run it once per subscription. The constructor builds the insert adapter, the
 * update adapter and the shared delete statement once, and the write methods reuse them.
 */
package id.caller.viewcaller.data.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import id.caller.viewcaller.data.database.CallDb;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CallsDao_Impl implements CallsDao {
  /**
   * The database that every statement, query and transaction here goes through; each adapter below
   * is bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCallDb;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCallDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCall;

  public CallsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Id 0 passes through nullif(?, 0) and is stored as NULL, so SQLite picks the rowid itself,
    // typically the largest existing id plus one: a new CallDb with id 0 in a table whose largest
    // id is 7 gets 8. OR ABORT makes an insert with an id already in use throw and undo that
    // statement.
    this.__insertionAdapterOfCallDb = new EntityInsertionAdapter<CallDb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `recordings`(`id`,`types`,`number`,`date`,`duration`,`file`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDb value) {
        // Positions follow the column list in createQuery: id, types, number, date, duration,
        // file. A null number or file path is bound as SQL NULL, not as text.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getDuration());
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
      }
    };
    // The id is bound twice: position 1 rewrites id with the same value and position 7 picks the
    // row in WHERE. A CallDb whose id has no row changes nothing and raises no error.
    this.__updateAdapterOfCallDb = new EntityDeletionOrUpdateAdapter<CallDb>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `recordings` SET `id` = ?,`types` = ?,`number` = ?,`date` = ?,`duration` = ?,`file` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDb value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getDuration());
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled DELETE reused across deleteCall calls. Every acquire must be matched by a
    // release, or the shared statement stays taken.
    this.__preparedStmtOfDeleteCall = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recordings WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertCall(final CallDb call) {
    __db.beginTransaction();
    try {
      // The returned value is the rowid SQLite assigned, which differs from call.getId() when that
      // was 0.
      long _result = __insertionAdapterOfCallDb.insertAndReturnId(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCalls(final List<CallDb> calls) {
    __db.beginTransaction();
    try {
      // The one UPDATE runs once per element. All elements commit together, or none do if any
      // throws. An empty list commits with no change.
      __updateAdapterOfCallDb.handleMultiple(calls);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCall(final long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCall.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Position 1 is bound again on every call, since the statement is shared and still holds the
      // previous id.
      _stmt.bindLong(_argIndex, id);
      // The result is 1 when a row had this id and 0 when none did.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the shared statement goes back even
      // when the delete throws.
      __preparedStmtOfDeleteCall.release(_stmt);
    }
  }

  @Override
  public Flowable<List<CallDb>> observeCalls() {
    final String _sql = "SELECT * FROM recordings ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which changes rerun the callable. Every rerun uses the same bound
    // statement, so it goes back to the pool only in finalize, when the callable is collected, not
    // after each run.
    return RxRoom.createFlowable(__db, new String[]{"recordings"}, new Callable<List<CallDb>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CallDb> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name once per run and reused for every row; a missing column
          // makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("types");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file");
          // Sized to the row count; an empty table gives an empty list.
          final List<CallDb> _result = new ArrayList<CallDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDb _item;
            _item = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally even if mapping throws; each rerun opens its own cursor.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<CallDb>> observeCalls(final String number) {
    final String _sql = "SELECT * FROM recordings WHERE number = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number is bound as NULL. Since number = NULL is never true in SQL, the Flowable then
    // emits only empty lists.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    return RxRoom.createFlowable(__db, new String[]{"recordings"}, new Callable<List<CallDb>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CallDb> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("types");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file");
          final List<CallDb> _result = new ArrayList<CallDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDb _item;
            _item = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int deleteCalls(final List<Long> ids) {
    // There is one placeholder per id: three ids give "DELETE FROM recordings WHERE id IN
    // (?,?,?)". The SQL text changes with the list size, so it is compiled on each call instead of
    // being shared.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM recordings WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // Ids bind in list order from position 1. A null element binds NULL, which matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction, and only the delete runs inside it. The result
    // counts removed rows, so ids with no row add nothing.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<CallDb>> getCalls() {
    // With no ORDER BY, rows come in whatever order SQLite reads them, unlike the observe methods.
    final String _sql = "SELECT * FROM recordings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription, and each subscription queries the table as it is at that
    // moment.
    return Single.fromCallable(new Callable<List<CallDb>>() {
      @Override
      public List<CallDb> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("types");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file");
          final List<CallDb> _result = new ArrayList<CallDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDb _item;
            _item = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept bound for later subscriptions, so it returns to the pool only when the
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CallDb>> getCallsByIds(final List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recordings WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument slot per id; the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The ids are bound now, when getCallsByIds is called. Changing the list afterwards does not
    // change what a later subscription reads.
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<CallDb>>() {
      @Override
      public List<CallDb> call() throws Exception {
        // A duplicated id returns its row once, ids with no row add nothing, and rows come in no
        // set order.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("types");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file");
          final List<CallDb> _result = new ArrayList<CallDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDb _item;
            _item = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
