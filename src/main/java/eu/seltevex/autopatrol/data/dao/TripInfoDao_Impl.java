/*
 * Writes, deletes and reads rows of the trip_info table through a Room database, and matches
 * single rows by the pair of trip id and patrol unit id. The constructor builds the insert, delete
 * and update adapters and two reusable delete statements once. Each write runs inside its own
 * transaction, which is marked successful only if the statement returns without throwing. If it
 * throws, endTransaction rolls the work back. The two lookups return LiveData that re-runs its
 * query whenever trip_info changes, while countById queries at once on the calling thread.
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

import eu.seltevex.autopatrol.model.TripInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripInfoDao_Impl implements TripInfoDao {
  // Shared by every adapter and statement below, so all of them run against the same database and
  // transaction state.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TripInfo> __insertionAdapterOfTripInfo;

  private final EntityDeletionOrUpdateAdapter<TripInfo> __deletionAdapterOfTripInfo;

  private final EntityDeletionOrUpdateAdapter<TripInfo> __updateAdapterOfTripInfo;

  // A shared statement is compiled once and handed out by acquire; it must be given back with
  // release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUnitId;

  public TripInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripInfo = new EntityInsertionAdapter<TripInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts, for example one with the same id and unit, is
        // deleted and the new one written instead of the insert failing.
        return "INSERT OR REPLACE INTO `trip_info`(`start_time`,`end_time`,`start_id`,`end_id`,`id`,`auto_patrol_unit_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TripInfo entity) {
        // Bind indexes follow the column order of the query above: 1 start_time, 2 end_time, 3
        // start_id, 4 end_id, 5 id, 6 auto_patrol_unit_id.
        statement.bindLong(1, entity.getStartTime());
        statement.bindLong(2, entity.getEndTime());
        statement.bindLong(3, entity.getStartId());
        statement.bindLong(4, entity.getEndId());
        statement.bindLong(5, entity.getId());
        statement.bindLong(6, entity.getAutoPatrolUnitId());
      }
    };
    this.__deletionAdapterOfTripInfo = new EntityDeletionOrUpdateAdapter<TripInfo>(__db) {
      @Override
      public String createQuery() {
        // Both columns must match, so a trip with the same id under another unit is left alone.
        return "DELETE FROM `trip_info` WHERE `id` = ? AND `auto_patrol_unit_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TripInfo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAutoPatrolUnitId());
      }
    };
    this.__updateAdapterOfTripInfo = new EntityDeletionOrUpdateAdapter<TripInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. The exception skips setTransactionSuccessful
        // in update, so every row in that call is rolled back.
        return "UPDATE OR ABORT `trip_info` SET `start_time` = ?,`end_time` = ?,`start_id` = ?,`end_id` = ?,`id` = ?,`auto_patrol_unit_id` = ? WHERE `id` = ? AND `auto_patrol_unit_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TripInfo entity) {
        statement.bindLong(1, entity.getStartTime());
        statement.bindLong(2, entity.getEndTime());
        statement.bindLong(3, entity.getStartId());
        statement.bindLong(4, entity.getEndId());
        statement.bindLong(5, entity.getId());
        statement.bindLong(6, entity.getAutoPatrolUnitId());
        // Parameters 7 and 8 reuse the entity's own id and unit for the WHERE clause. An entity
        // with id 5 and unit 9 therefore only changes row (5, 9), and its key columns are
        // rewritten with the same values.
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getAutoPatrolUnitId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Holds the same match as the delete adapter, but it is bound from plain arguments, so a
        // caller needs no TripInfo object.
        final String _query = "DELETE FROM trip_info WHERE id = ? AND auto_patrol_unit_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUnitId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trip_info WHERE auto_patrol_unit_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TripInfo tripInfo) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replaced row. If the insert throws, endTransaction
      // is reached without the success flag and nothing is kept.
      final long _result = __insertionAdapterOfTripInfo.insertAndReturnId(tripInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final TripInfo... tripInfos) {
    __db.beginTransaction();
    try {
      // Returns one id per argument, in argument order. An empty array gives an empty list.
      final List<Long> _result = __insertionAdapterOfTripInfo.insertAndReturnIdsList(tripInfos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TripInfo... tripInfos) {
    __db.beginTransaction();
    try {
      // Deletes each entity in turn inside one transaction, so a failure part way keeps none of
      // the deletions.
      __deletionAdapterOfTripInfo.handleMultiple(tripInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TripInfo... tripInfos) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTripInfo.handleMultiple(tripInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id, final long unitId) {
    // The statement is bound before the transaction starts. release sits in finally so the shared
    // statement is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding, so id 7 is bound as 7L.
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, unitId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByUnitId(final long unitId) {
    // Removes every trip of the given unit, however many there are; a unit with no trips simply
    // deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUnitId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unitId);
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
  public LiveData<TripInfo> getById(final int id, final long unitId) {
    final String _sql = "SELECT * FROM trip_info WHERE id = ? AND auto_patrol_unit_id = ?";
    // Takes a pooled query object sized for two arguments. It is released only in finalize below,
    // because the LiveData may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitId);
    // Room re-invokes call whenever trip_info is written, so observers receive fresh results after
    // every insert, update or delete in this class.
    return __db.getInvalidationTracker().createLiveData(new String[] {"trip_info"}, new Callable<TripInfo>() {
      @Override
      public TripInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfStartId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_id");
          final int _cursorIndexOfEndId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          final TripInfo _result;
          // Only the first row is read. With no matching row, observers receive null rather than
          // an object.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpAutoPatrolUnitId;
            _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            // Id and unit go through the constructor, and the remaining columns are copied in with
            // setters.
            _result = new TripInfo(_tmpId,_tmpAutoPatrolUnitId);
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setStartId(_cursor.getInt(_cursorIndexOfStartId));
            _result.setEndId(_cursor.getInt(_cursorIndexOfEndId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool only once the Callable itself is collected, after the
        // LiveData can no longer re-run it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TripInfo>> getByUnitId(final long unitId) {
    // Rows come newest first by start_time, so the trip with the largest start_time is at index 0.
    final String _sql = "SELECT * FROM trip_info WHERE auto_patrol_unit_id = ? ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"trip_info"}, new Callable<List<TripInfo>>() {
      @Override
      public List<TripInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfStartId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_id");
          final int _cursorIndexOfEndId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          // Sized to the row count up front. A unit with no trips yields an empty list, never
          // null.
          final List<TripInfo> _result = new ArrayList<TripInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpAutoPatrolUnitId;
            _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            _item = new TripInfo(_tmpId,_tmpAutoPatrolUnitId);
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _item.setStartId(_cursor.getInt(_cursorIndexOfStartId));
            _item.setEndId(_cursor.getInt(_cursorIndexOfEndId));
            _result.add(_item);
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

  @Override
  public int countById(final int id, final long unitId) {
    final String _sql = "SELECT COUNT(*) FROM trip_info WHERE id = ? AND auto_patrol_unit_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitId);
    // Unlike the lookups, this runs at once on the calling thread and returns a plain number.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) yields one row holding the number of matches, so comparing the result with zero
      // tells whether the trip exists.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed, since the cursor was read from it.
      _statement.release();
    }
  }
}
