/*
 * Implements BlockedDao on a RoomDatabase. The insert and delete statements are built once in the
 * constructor as adapters that bind the contact's number. Writes run inside a transaction. Reads
 * acquire a pooled RoomSQLiteQuery, bind the argument, and turn each row's number column into a
 * new BlockedContact.
 */
package id.caller.viewcaller.data.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import id.caller.viewcaller.features.windows.models.BlockedContact;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BlockedDao_Impl implements BlockedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBlockedContact;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBlockedContact;

  public BlockedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockedContact = new EntityInsertionAdapter<BlockedContact>(__db) {
      @Override
      public String createQuery() {
        // Only the number column is written, so the number is the whole stored row.
        return "INSERT OR REPLACE INTO `blocked`(`number`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedContact value) {
        // A null number is bound as SQL NULL rather than throwing.
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
      }
    };
    this.__deletionAdapterOfBlockedContact = new EntityDeletionOrUpdateAdapter<BlockedContact>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on number alone; a contact whose number is not stored deletes nothing
        // and raises no error.
        return "DELETE FROM `blocked` WHERE `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedContact value) {
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
      }
    };
  }

  @Override
  public void saveContact(final BlockedContact contact) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlockedContact.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeContact(final BlockedContact contact) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBlockedContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BlockedContact getContact(final String number) {
    final String _sql = "SELECT * FROM blocked WHERE number = ?";
    // Acquired with one bind slot for :number and released in the finally block below, so the
    // pooled query can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final BlockedContact _result;
      // Only the first matching row is read; when there is no row the result is null rather than
      // an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _result = new BlockedContact(_tmpNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<BlockedContact>> observeBlocked() {
    final String _sql = "SELECT * FROM blocked";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs call() once on subscription and again each time a write invalidates the blocked
    // table.
    return RxRoom.createFlowable(__db, new String[]{"blocked"}, new Callable<List<BlockedContact>>() {
      // Every run of call() reuses the same statement, so it is released only when this callable
      // is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<BlockedContact> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          // getCount sizes the list up front, e.g. 7 rows give room for 7 contacts.
          final List<BlockedContact> _result = new ArrayList<BlockedContact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BlockedContact _item;
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item = new BlockedContact(_tmpNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
