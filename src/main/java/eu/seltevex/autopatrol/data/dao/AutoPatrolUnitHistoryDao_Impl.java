/*
 * Implements AutoPatrolUnitHistoryDao on a RoomDatabase for the auto_patrol_unit_history table.
 * The constructor builds the insert, delete and update adapters and two shared delete statements
 * once. Each write method then runs its adapter or statement inside a database transaction, which
 * commits only if setTransactionSuccessful is reached before any exception. The two reads return
 * LiveData that re-runs its SELECT whenever Room's invalidation tracker reports that the table
 * changed, and maps each row back to an AutoPatrolUnitHistory.
 */
package eu.seltevex.autopatrol.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.seltevex.autopatrol.model.AutoPatrolUnitHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AutoPatrolUnitHistoryDao_Impl implements AutoPatrolUnitHistoryDao {
  // The database every statement, transaction and invalidation tracker here belongs to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AutoPatrolUnitHistory> __insertionAdapterOfAutoPatrolUnitHistory;

  private final EntityDeletionOrUpdateAdapter<AutoPatrolUnitHistory> __deletionAdapterOfAutoPatrolUnitHistory;

  private final EntityDeletionOrUpdateAdapter<AutoPatrolUnitHistory> __updateAdapterOfAutoPatrolUnitHistory;

  // Shared statements are compiled once, then acquired and released around each use, so callers
  // must release what they acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUnitId;

  public AutoPatrolUnitHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoPatrolUnitHistory = new EntityInsertionAdapter<AutoPatrolUnitHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row whose id collides with an existing one replaces it rather than failing
        // the insert.
        return "INSERT OR REPLACE INTO `auto_patrol_unit_history`(`id`,`auto_patrol_unit_id`,`show`,`date`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoPatrolUnitHistory value) {
        // The id is a boxed Long, so a missing id is bound as SQL NULL rather than 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getAutoPatrolUnitId());
        final int _tmp;
        // The boolean is stored as 1 or 0; the reads turn any non-zero value back into true.
        _tmp = value.getShow() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getDate());
        // A null type is bound as NULL, and getString later reads it back as null.
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
      }
    };
    this.__deletionAdapterOfAutoPatrolUnitHistory = new EntityDeletionOrUpdateAdapter<AutoPatrolUnitHistory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone; the entity's other fields play no part in the delete.
        return "DELETE FROM `auto_patrol_unit_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoPatrolUnitHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAutoPatrolUnitHistory = new EntityDeletionOrUpdateAdapter<AutoPatrolUnitHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict aborts this statement and throws, which rolls back the
        // surrounding transaction in update.
        return "UPDATE OR ABORT `auto_patrol_unit_history` SET `id` = ?,`auto_patrol_unit_id` = ?,`show` = ?,`date` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoPatrolUnitHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getAutoPatrolUnitId());
        final int _tmp;
        _tmp = value.getShow() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getDate());
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // Parameter 6 is the WHERE id, bound from the same getter as parameter 1, so the row keeps
        // its id; a null id compares with = NULL, which is never true, so no row matches.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auto_patrol_unit_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUnitId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its single parameter is bound per call in deleteByUnitId and released afterwards.
        final String _query = "DELETE FROM auto_patrol_unit_history WHERE auto_patrol_unit_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AutoPatrolUnitHistory autoPatrolUnitHistory) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row; if the insert throws, endTransaction
      // rolls back.
      long _result = __insertionAdapterOfAutoPatrolUnitHistory.insertAndReturnId(autoPatrolUnitHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final AutoPatrolUnitHistory... autoPatrolUnitHistory) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure on any of them rolls back every one; the list
      // holds one id per argument, in order.
      List<Long> _result = __insertionAdapterOfAutoPatrolUnitHistory.insertAndReturnIdsList(autoPatrolUnitHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AutoPatrolUnitHistory... autoPatrolUnitHistory) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity; an entity with no matching row changes
      // nothing.
      __deletionAdapterOfAutoPatrolUnitHistory.handleMultiple(autoPatrolUnitHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AutoPatrolUnitHistory... autoPatrolUnitHistory) {
    __db.beginTransaction();
    try {
      // Every entity is updated in the one transaction, so an aborted row undoes the rows before
      // it.
      __updateAdapterOfAutoPatrolUnitHistory.handleMultiple(autoPatrolUnitHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByUnitId(final long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUnitId.acquire();
    int _argIndex = 1;
    // Binds the unit id to the WHERE parameter; a unit with no history rows deletes nothing.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUnitId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AutoPatrolUnitHistory>> getAll() {
    final String _sql = "SELECT * FROM auto_patrol_unit_history";
    // The query is acquired once and captured by the callable, so every re-run of the LiveData
    // reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit_history"}, new Callable<List<AutoPatrolUnitHistory>>() {
      @Override
      public List<AutoPatrolUnitHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so the SELECT * order doesn't matter; a missing column
          // throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Pre-sized to the row count; an empty table gives an empty list, not null.
          final List<AutoPatrolUnitHistory> _result = new ArrayList<AutoPatrolUnitHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AutoPatrolUnitHistory _item;
            final Long _tmpId;
            // getLong reads NULL as 0, so the id is checked for NULL first to keep it null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final long _tmpAutoPatrolUnitId;
            _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            final boolean _tmpShow;
            _tmpShow = _cursor.getInt(_cursorIndexOfShow) != 0;
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new AutoPatrolUnitHistory(_tmpId,_tmpAutoPatrolUnitId,_tmpShow,_tmpDate,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The captured query is released only when the callable is garbage-collected, since
        // re-runs still need it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<AutoPatrolUnitHistory>> getByUnitId(final int unitId) {
    final String _sql = "SELECT * FROM auto_patrol_unit_history WHERE auto_patrol_unit_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int unitId is widened to long and compared with auto_patrol_unit_id; the statement holds
    // this binding for the life of the LiveData.
    _statement.bindLong(_argIndex, unitId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit_history"}, new Callable<List<AutoPatrolUnitHistory>>() {
      @Override
      public List<AutoPatrolUnitHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<AutoPatrolUnitHistory> _result = new ArrayList<AutoPatrolUnitHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AutoPatrolUnitHistory _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final long _tmpAutoPatrolUnitId;
            _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            final boolean _tmpShow;
            _tmpShow = _cursor.getInt(_cursorIndexOfShow) != 0;
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new AutoPatrolUnitHistory(_tmpId,_tmpAutoPatrolUnitId,_tmpShow,_tmpDate,_tmpType);
            _result.add(_item);
          }
          // Holds only the rows whose auto_patrol_unit_id equals the bound unitId, each mapped
          // like those in getAll.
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
