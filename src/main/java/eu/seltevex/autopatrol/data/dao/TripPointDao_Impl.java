/*
 * Stores and reads TripPoint rows in the SQLite table trip_point through Room, as the
 * implementation of TripPointDao. The constructor builds three entity adapters (insert-or-replace,
 * delete, update) and two reusable delete statements, all tied to the one RoomDatabase held in
 * __db. Each write opens a transaction, marks it successful only after the statement returns, and
 * ends it in a finally block, so a thrown exception rolls the whole call back. Reads bind their
 * arguments into a RoomSQLiteQuery and turn each cursor row into a TripPoint by column name. Two
 * reads return LiveData that repeats the query after trip_point changes while it is observed; the
 * third reads once on the calling thread.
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

import eu.seltevex.autopatrol.model.TripPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Rows are addressed by the triple id, trip_id and auto_patrol_unit_id; every delete, update and
 * single-row read matches on all three, so the same id may occur in different trips or units.
 */
@SuppressWarnings("unchecked")
public final class TripPointDao_Impl implements TripPointDao {
  /**
   * Database that builds every adapter and statement below and whose transactions and invalidation
   * tracker the methods use.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that conflicts with a uniqueness constraint is
   * replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTripPoint;

  /**
   * Deletes by the full key triple, leaving points with the same id in other trips or units
   * untouched.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTripPoint;

  /**
   * Uses UPDATE OR ABORT, so a constraint conflict aborts the statement and the exception ends the
   * surrounding transaction without committing.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTripPoint;

  /**
   * Shared statement reused across calls through acquire and release instead of being compiled
   * each time deleteByTripId runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTripId;

  /**
   * Shared statement for deleteByUnitId, handled the same way as the one above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUnitId;

  public TripPointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripPoint = new EntityInsertionAdapter<TripPoint>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are filled by position in bind below, so the column list here
        // and the bind indexes must change together.
        return "INSERT OR REPLACE INTO `trip_point`(`lat`,`lng`,`timestamp`,`speed`,`course`,`satellite_count`,`gps_valid`,`ignition_on`,`private_trip`,`input_3_on`,`input_4_on`,`relay_on`,`stop_on`,`id`,`trip_id`,`auto_patrol_unit_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripPoint value) {
        // Positions 1 to 16 follow the column order in createQuery; swapping two of them would
        // silently store one field in another's column, for example speed in course.
        stmt.bindDouble(1, value.getLat());
        stmt.bindDouble(2, value.getLng());
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindDouble(4, value.getSpeed());
        stmt.bindDouble(5, value.getCourse());
        stmt.bindLong(6, value.getSatelliteCount());
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; the readers turn any
        // non-zero value back into true.
        _tmp = value.getGpsValid() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIgnitionOn() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPrivateTrip() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getInput3On() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getInput4On() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getRelayOn() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getStopOn() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        // The key triple is written last, matching its place at the end of the column list.
        stmt.bindLong(14, value.getId());
        stmt.bindLong(15, value.getTripId());
        stmt.bindLong(16, value.getAutoPatrolUnitId());
      }
    };
    this.__deletionAdapterOfTripPoint = new EntityDeletionOrUpdateAdapter<TripPoint>(__db) {
      @Override
      public String createQuery() {
        // Only the three key columns are bound, so the other fields of the passed point play no
        // part in finding the row.
        return "DELETE FROM `trip_point` WHERE `id` = ? AND `trip_id` = ? AND `auto_patrol_unit_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripPoint value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTripId());
        stmt.bindLong(3, value.getAutoPatrolUnitId());
      }
    };
    this.__updateAdapterOfTripPoint = new EntityDeletionOrUpdateAdapter<TripPoint>(__db) {
      @Override
      public String createQuery() {
        // All sixteen columns are set, including the key columns, and the row is then found by its
        // key in the WHERE clause, for nineteen placeholders in all.
        return "UPDATE OR ABORT `trip_point` SET `lat` = ?,`lng` = ?,`timestamp` = ?,`speed` = ?,`course` = ?,`satellite_count` = ?,`gps_valid` = ?,`ignition_on` = ?,`private_trip` = ?,`input_3_on` = ?,`input_4_on` = ?,`relay_on` = ?,`stop_on` = ?,`id` = ?,`trip_id` = ?,`auto_patrol_unit_id` = ? WHERE `id` = ? AND `trip_id` = ? AND `auto_patrol_unit_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripPoint value) {
        // Positions 1 to 16 repeat the insert binding in the same order, so both adapters store a
        // point identically.
        stmt.bindDouble(1, value.getLat());
        stmt.bindDouble(2, value.getLng());
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindDouble(4, value.getSpeed());
        stmt.bindDouble(5, value.getCourse());
        stmt.bindLong(6, value.getSatelliteCount());
        final int _tmp;
        _tmp = value.getGpsValid() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIgnitionOn() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPrivateTrip() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getInput3On() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getInput4On() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getRelayOn() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getStopOn() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        stmt.bindLong(14, value.getId());
        stmt.bindLong(15, value.getTripId());
        stmt.bindLong(16, value.getAutoPatrolUnitId());
        // Positions 17 to 19 bind the same key values as 14 to 16, so the key columns are
        // rewritten with their own values and the row is found by the key the point already has.
        stmt.bindLong(17, value.getId());
        stmt.bindLong(18, value.getTripId());
        stmt.bindLong(19, value.getAutoPatrolUnitId());
      }
    };
    this.__preparedStmtOfDeleteByTripId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all points of one trip of one unit; trip_id alone is not enough because trip
        // numbers can repeat across units.
        final String _query = "DELETE FROM trip_point WHERE trip_id = ? AND auto_patrol_unit_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUnitId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all points of one unit across every trip.
        final String _query = "DELETE FROM trip_point WHERE auto_patrol_unit_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite row id of the inserted row; under REPLACE, a conflicting row is deleted
   * first and the new row gets its own row id.
   */
  @Override
  public long insert(final TripPoint tripPoint) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTripPoint.insertAndReturnId(tripPoint);
      // Marked successful only after the insert returns; if it throws, this line is skipped and
      // endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all points in one transaction and returns their row ids in argument order; one failing
   * point rolls back the whole batch, and an empty call inserts nothing and returns an empty list.
   */
  @Override
  public List<Long> insert(final TripPoint... tripPoints) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTripPoint.insertAndReturnIdsList(tripPoints);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each point by its key triple inside one transaction; points whose key matches no row
   * are skipped without error.
   */
  @Override
  public void delete(final TripPoint... tripPoints) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTripPoint.handleMultiple(tripPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each point by its key triple inside one transaction; a point with no matching row
   * changes nothing, while a constraint conflict aborts and rolls back every update in the call.
   */
  @Override
  public void update(final TripPoint... tripPoints) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTripPoint.handleMultiple(tripPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The int trip id is widened to long for binding; arguments are bound before the transaction
   * begins so the statement is ready when it opens.
   */
  @Override
  public void deleteByTripId(final int tripId, final long unitId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTripId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tripId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, unitId);
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded, so callers cannot tell whether
      // anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the shared statement is
      // returned even when the delete throws.
      __preparedStmtOfDeleteByTripId.release(_stmt);
    }
  }

  /**
   * Same acquire, bind, execute and release order as deleteByTripId, with the single unit id as
   * its only argument.
   */
  @Override
  public void deleteByUnitId(final long unitId) {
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

  /**
   * The LiveData holds null when no row matches the triple; the arguments are bound once here and
   * every repeated query reuses them.
   */
  @Override
  public LiveData<TripPoint> getById(final int id, final int tripId, final long unitId) {
    final String _sql = "SELECT * FROM trip_point WHERE id = ? AND trip_id = ? AND auto_patrol_unit_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tripId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, unitId);
    // Any committed write to trip_point, including one made through this DAO, marks the LiveData
    // stale so it runs the query again and posts a fresh result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trip_point"}, new Callable<TripPoint>() {
      @Override
      public TripPoint call() throws Exception {
        // The query runs inside the callable rather than here, so it repeats on each invalidation
        // and not just once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are looked up by name because SELECT * gives no fixed column order; a missing
          // column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfSatelliteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "satellite_count");
          final int _cursorIndexOfGpsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_valid");
          final int _cursorIndexOfIgnitionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition_on");
          final int _cursorIndexOfPrivateTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "private_trip");
          final int _cursorIndexOfInput3On = CursorUtil.getColumnIndexOrThrow(_cursor, "input_3_on");
          final int _cursorIndexOfInput4On = CursorUtil.getColumnIndexOrThrow(_cursor, "input_4_on");
          final int _cursorIndexOfRelayOn = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_on");
          final int _cursorIndexOfStopOn = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_on");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          final TripPoint _result;
          // Only the first row is read; any further rows matching the triple are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final long _tmpAutoPatrolUnitId;
            _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            // The key triple goes through the constructor, and every other field is set afterwards
            // through its setter.
            _result = new TripPoint(_tmpId,_tmpTripId,_tmpAutoPatrolUnitId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _result.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _result.setLng(_tmpLng);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            _result.setSpeed(_tmpSpeed);
            final double _tmpCourse;
            _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
            _result.setCourse(_tmpCourse);
            final int _tmpSatelliteCount;
            _tmpSatelliteCount = _cursor.getInt(_cursorIndexOfSatelliteCount);
            _result.setSatelliteCount(_tmpSatelliteCount);
            final boolean _tmpGpsValid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGpsValid);
            // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
            _tmpGpsValid = _tmp != 0;
            _result.setGpsValid(_tmpGpsValid);
            final boolean _tmpIgnitionOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIgnitionOn);
            _tmpIgnitionOn = _tmp_1 != 0;
            _result.setIgnitionOn(_tmpIgnitionOn);
            final boolean _tmpPrivateTrip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPrivateTrip);
            _tmpPrivateTrip = _tmp_2 != 0;
            _result.setPrivateTrip(_tmpPrivateTrip);
            final boolean _tmpInput3On;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInput3On);
            _tmpInput3On = _tmp_3 != 0;
            _result.setInput3On(_tmpInput3On);
            final boolean _tmpInput4On;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInput4On);
            _tmpInput4On = _tmp_4 != 0;
            _result.setInput4On(_tmpInput4On);
            final boolean _tmpRelayOn;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayOn);
            _tmpRelayOn = _tmp_5 != 0;
            _result.setRelayOn(_tmpRelayOn);
            final boolean _tmpStopOn;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStopOn);
            _tmpStopOn = _tmp_6 != 0;
            _result.setStopOn(_tmpStopOn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup throws.
          _cursor.close();
        }
      }

      // The query object is released only when this callable is garbage collected, since each
      // rerun of the LiveData uses it again and it cannot be freed after a single call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Results are sorted by timestamp ascending; no match yields an empty list, never null.
   */
  @Override
  public LiveData<List<TripPoint>> getByTripId(final int tripId, final long unitId) {
    final String _sql = "SELECT * FROM trip_point WHERE trip_id = ? AND auto_patrol_unit_id = ? ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitId);
    // Observes the same table as getById, so any change to trip_point, even in another trip, makes
    // this list reload.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trip_point"}, new Callable<List<TripPoint>>() {
      @Override
      public List<TripPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfSatelliteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "satellite_count");
          final int _cursorIndexOfGpsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_valid");
          final int _cursorIndexOfIgnitionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition_on");
          final int _cursorIndexOfPrivateTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "private_trip");
          final int _cursorIndexOfInput3On = CursorUtil.getColumnIndexOrThrow(_cursor, "input_3_on");
          final int _cursorIndexOfInput4On = CursorUtil.getColumnIndexOrThrow(_cursor, "input_4_on");
          final int _cursorIndexOfRelayOn = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_on");
          final int _cursorIndexOfStopOn = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_on");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          // The list is sized to the row count up front, so adding the rows does not grow it.
          final List<TripPoint> _result = new ArrayList<TripPoint>(_cursor.getCount());
          // moveToNext starts before the first row, so each pass reads one row and an empty cursor
          // skips the loop.
          while(_cursor.moveToNext()) {
            final TripPoint _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final long _tmpAutoPatrolUnitId;
            _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            // Each item gets its key from the constructor and its other fields from setters, the
            // same mapping as in getById.
            _item = new TripPoint(_tmpId,_tmpTripId,_tmpAutoPatrolUnitId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final double _tmpCourse;
            _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
            _item.setCourse(_tmpCourse);
            final int _tmpSatelliteCount;
            _tmpSatelliteCount = _cursor.getInt(_cursorIndexOfSatelliteCount);
            _item.setSatelliteCount(_tmpSatelliteCount);
            final boolean _tmpGpsValid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGpsValid);
            // Non-zero means true, matching the 1 or 0 stored by the adapters.
            _tmpGpsValid = _tmp != 0;
            _item.setGpsValid(_tmpGpsValid);
            final boolean _tmpIgnitionOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIgnitionOn);
            _tmpIgnitionOn = _tmp_1 != 0;
            _item.setIgnitionOn(_tmpIgnitionOn);
            final boolean _tmpPrivateTrip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPrivateTrip);
            _tmpPrivateTrip = _tmp_2 != 0;
            _item.setPrivateTrip(_tmpPrivateTrip);
            final boolean _tmpInput3On;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInput3On);
            _tmpInput3On = _tmp_3 != 0;
            _item.setInput3On(_tmpInput3On);
            final boolean _tmpInput4On;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInput4On);
            _tmpInput4On = _tmp_4 != 0;
            _item.setInput4On(_tmpInput4On);
            final boolean _tmpRelayOn;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayOn);
            _tmpRelayOn = _tmp_5 != 0;
            _item.setRelayOn(_tmpRelayOn);
            final boolean _tmpStopOn;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStopOn);
            _tmpStopOn = _tmp_6 != 0;
            _item.setStopOn(_tmpStopOn);
            // Items are added in cursor order, which the ORDER BY makes chronological.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at garbage collection for the same reason as in getById: every reload reuses
        // this query.
        _statement.release();
      }
    });
  }

  /**
   * Runs the query at once on the calling thread and returns a plain list; unlike getByTripId it
   * has no ORDER BY, so row order is whatever SQLite returns.
   */
  @Override
  public List<TripPoint> getByTripIdSynchronized(final int tripId, final long unitId) {
    final String _sql = "SELECT * FROM trip_point WHERE trip_id = ? AND auto_patrol_unit_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitId);
    // Runs without a transaction, so the result reflects the table at the moment of the query and
    // does not update afterwards.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfSatelliteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "satellite_count");
      final int _cursorIndexOfGpsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_valid");
      final int _cursorIndexOfIgnitionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition_on");
      final int _cursorIndexOfPrivateTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "private_trip");
      final int _cursorIndexOfInput3On = CursorUtil.getColumnIndexOrThrow(_cursor, "input_3_on");
      final int _cursorIndexOfInput4On = CursorUtil.getColumnIndexOrThrow(_cursor, "input_4_on");
      final int _cursorIndexOfRelayOn = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_on");
      final int _cursorIndexOfStopOn = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_on");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
      final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
      // No match yields an empty list rather than null.
      final List<TripPoint> _result = new ArrayList<TripPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripPoint _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTripId;
        _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
        final long _tmpAutoPatrolUnitId;
        _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
        // Same row mapping as the two LiveData reads: key through the constructor, other fields
        // through setters.
        _item = new TripPoint(_tmpId,_tmpTripId,_tmpAutoPatrolUnitId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpCourse;
        _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
        _item.setCourse(_tmpCourse);
        final int _tmpSatelliteCount;
        _tmpSatelliteCount = _cursor.getInt(_cursorIndexOfSatelliteCount);
        _item.setSatelliteCount(_tmpSatelliteCount);
        final boolean _tmpGpsValid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGpsValid);
        // Non-zero reads as true, matching how the adapters store booleans.
        _tmpGpsValid = _tmp != 0;
        _item.setGpsValid(_tmpGpsValid);
        final boolean _tmpIgnitionOn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnitionOn);
        _tmpIgnitionOn = _tmp_1 != 0;
        _item.setIgnitionOn(_tmpIgnitionOn);
        final boolean _tmpPrivateTrip;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivateTrip);
        _tmpPrivateTrip = _tmp_2 != 0;
        _item.setPrivateTrip(_tmpPrivateTrip);
        final boolean _tmpInput3On;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInput3On);
        _tmpInput3On = _tmp_3 != 0;
        _item.setInput3On(_tmpInput3On);
        final boolean _tmpInput4On;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfInput4On);
        _tmpInput4On = _tmp_4 != 0;
        _item.setInput4On(_tmpInput4On);
        final boolean _tmpRelayOn;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRelayOn);
        _tmpRelayOn = _tmp_5 != 0;
        _item.setRelayOn(_tmpRelayOn);
        final boolean _tmpStopOn;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfStopOn);
        _tmpStopOn = _tmp_6 != 0;
        _item.setStopOn(_tmpStopOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single use, unlike the LiveData reads that must keep their query
      // for reloads.
      _statement.release();
    }
  }
}
