/*
 * Stores and reads AuthorizedPhone objects in the authorized_phone table of a Room database,
 * carrying out every AuthorizedPhoneDao operation on the single RoomDatabase passed to the
 * constructor. The constructor builds one insert adapter, one delete adapter, one update adapter
 * and two shared delete statements, and every write method runs its statement inside a transaction
 * that commits only if no exception escapes. Reads come in two forms: LiveData queries that the
 * invalidation tracker reruns whenever authorized_phone changes, and "Synchronized" variants that
 * block the calling thread and return the mapped objects at once. The four alarm flags are stored
 * as 0/1 integers, while id and unit id are nullable Longs. getNumbersToUpdate and deleteUnused
 * build their SQL on each call because the length of their IN list depends on the list of numbers
 * passed.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.seltevex.autopatrol.data.dto.AuthorizedPhoneIdNumberDTO;
import eu.seltevex.autopatrol.model.AuthorizedPhone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthorizedPhoneDao_Impl implements AuthorizedPhoneDao {
  // The database that every adapter, shared statement and query in this class compiles against;
  // all transactions begin and end on it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an object whose id already exists replaces the stored row
  // instead of failing on the key.
  private final EntityInsertionAdapter<AuthorizedPhone> __insertionAdapterOfAuthorizedPhone;

  // Matches rows by id alone; the other fields of the object passed in play no part in a delete.
  private final EntityDeletionOrUpdateAdapter<AuthorizedPhone> __deletionAdapterOfAuthorizedPhone;

  // Rewrites every column of the row whose id equals the object's id; OR ABORT stops the statement
  // on a constraint violation.
  private final EntityDeletionOrUpdateAdapter<AuthorizedPhone> __updateAdapterOfAuthorizedPhone;

  // Compiled once and reused on every deleteAll call through acquire and release, since its SQL
  // never changes.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared like the statement above; its single parameter is rebound on each deleteByUnitId call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUnitId;

  public AuthorizedPhoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthorizedPhone = new EntityInsertionAdapter<AuthorizedPhone>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used in bind(): the four flags at 1 to 4,
        // id at 5, unit id at 6 and number at 7.
        return "INSERT OR REPLACE INTO `authorized_phone`(`alarm_gps`,`alarm_input`,`alarm_system`,`alarm_area`,`id`,`auto_patrol_unit_id`,`phone_number`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorizedPhone value) {
        // SQLite has no boolean type, so each flag is written as 1 for true and 0 for false; for
        // example, getAlarmGPS() returning true binds 1 at index 1.
        final int _tmp;
        _tmp = value.getAlarmGPS() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAlarmInput() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getAlarmSystem() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAlarmArea() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        // A null id binds SQL NULL rather than being passed to bindLong, where unboxing a null
        // Long would throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
        if (value.getAutoPatrolUnitId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAutoPatrolUnitId());
        }
        // A null number is stored as NULL, not as an empty string.
        if (value.getNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNumber());
        }
      }
    };
    this.__deletionAdapterOfAuthorizedPhone = new EntityDeletionOrUpdateAdapter<AuthorizedPhone>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `authorized_phone` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorizedPhone value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an object deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAuthorizedPhone = new EntityDeletionOrUpdateAdapter<AuthorizedPhone>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: the seven SET values, then the id in the WHERE clause.
        return "UPDATE OR ABORT `authorized_phone` SET `alarm_gps` = ?,`alarm_input` = ?,`alarm_system` = ?,`alarm_area` = ?,`id` = ?,`auto_patrol_unit_id` = ?,`phone_number` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorizedPhone value) {
        final int _tmp;
        _tmp = value.getAlarmGPS() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAlarmInput() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getAlarmSystem() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAlarmArea() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
        if (value.getAutoPatrolUnitId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAutoPatrolUnitId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNumber());
        }
        // Index 8 reuses the object's own id, so the id it matches and the id it writes are the
        // same and an update never changes a row's id. An object with a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no parameters, so the shared statement can be reused without rebinding.
        final String _query = "DELETE from authorized_phone";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUnitId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM authorized_phone WHERE auto_patrol_unit_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AuthorizedPhone authorizedPhone) {
    // insertAndReturnId returns the SQLite rowid of the row written. setTransactionSuccessful is
    // reached only when no exception is thrown, and endTransaction in finally then commits or
    // rolls back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAuthorizedPhone.insertAndReturnId(authorizedPhone);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All objects are inserted in one transaction, so a failure part way rolls back the ones already
  // written. The returned ids follow the order of the arguments.
  @Override
  public List<Long> insert(final AuthorizedPhone... authorizedPhone) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAuthorizedPhone.insertAndReturnIdsList(authorizedPhone);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the id-matched delete once for each object. Objects whose id matches no
  // row are passed over, and the count of deleted rows is not returned to the caller.
  @Override
  public void delete(final AuthorizedPhone... authorizedPhone) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAuthorizedPhone.handleMultiple(authorizedPhone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every object is updated within one transaction, so a constraint failure on any of them rolls
  // back the whole batch.
  @Override
  public void update(final AuthorizedPhone... authorizedPhone) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAuthorizedPhone.handleMultiple(authorizedPhone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // acquire hands out the shared compiled statement. It is released in finally, after
    // endTransaction, so the statement returns to reuse even when the delete throws.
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
  public void deleteByUnitId(final long unitId) {
    // The shared statement is bound before the transaction starts. Because the binding lives on
    // the shared object, it stays valid only between acquire and release.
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
  public LiveData<AuthorizedPhone> getById(final long id) {
    // The query is built and bound once, when the LiveData is created. The Callable below then
    // reruns that same statement each time it is invoked.
    final String _sql = "SELECT * FROM authorized_phone WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only authorized_phone is observed, so writes to other tables never cause this LiveData to
    // reload.
    return __db.getInvalidationTracker().createLiveData(new String[]{"authorized_phone"}, new Callable<AuthorizedPhone>() {
      @Override
      public AuthorizedPhone call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are found by name, so their order in SELECT * does not matter;
          // getColumnIndexOrThrow throws if a column is missing.
          final int _cursorIndexOfAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_gps");
          final int _cursorIndexOfAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_input");
          final int _cursorIndexOfAlarmSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_system");
          final int _cursorIndexOfAlarmArea = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_area");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final AuthorizedPhone _result;
          // moveToFirst returns false when no row has this id, and the LiveData then emits null.
          // Only the first row is read.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpAutoPatrolUnitId;
            if (_cursor.isNull(_cursorIndexOfAutoPatrolUnitId)) {
              _tmpAutoPatrolUnitId = null;
            } else {
              _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            }
            final String _tmpNumber;
            // Read without a null check, because getString already returns null for a NULL column.
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            // The constructor takes only id, unit id and number; the four flags are set afterwards
            // through their setters.
            _result = new AuthorizedPhone(_tmpId,_tmpAutoPatrolUnitId,_tmpNumber);
            final boolean _tmpAlarmGPS;
            // Any nonzero integer reads as true: 1 gives true and 0 gives false.
            _tmpAlarmGPS = _cursor.getInt(_cursorIndexOfAlarmGPS) != 0;
            _result.setAlarmGPS(_tmpAlarmGPS);
            final boolean _tmpAlarmInput;
            _tmpAlarmInput = _cursor.getInt(_cursorIndexOfAlarmInput) != 0;
            _result.setAlarmInput(_tmpAlarmInput);
            final boolean _tmpAlarmSystem;
            _tmpAlarmSystem = _cursor.getInt(_cursorIndexOfAlarmSystem) != 0;
            _result.setAlarmSystem(_tmpAlarmSystem);
            final boolean _tmpAlarmArea;
            _tmpAlarmArea = _cursor.getInt(_cursorIndexOfAlarmArea) != 0;
            _result.setAlarmArea(_tmpAlarmArea);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query must outlive each call to call(), so it is released only when this
      // Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public AuthorizedPhone getByIdSynchronized(final long id) {
    // Runs on the calling thread and blocks it until the cursor has been read; the statement is
    // released in finally as soon as the result is built.
    final String _sql = "SELECT * FROM authorized_phone WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_gps");
      final int _cursorIndexOfAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_input");
      final int _cursorIndexOfAlarmSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_system");
      final int _cursorIndexOfAlarmArea = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_area");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final AuthorizedPhone _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpAutoPatrolUnitId;
        if (_cursor.isNull(_cursorIndexOfAutoPatrolUnitId)) {
          _tmpAutoPatrolUnitId = null;
        } else {
          _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
        }
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _result = new AuthorizedPhone(_tmpId,_tmpAutoPatrolUnitId,_tmpNumber);
        final boolean _tmpAlarmGPS;
        _tmpAlarmGPS = _cursor.getInt(_cursorIndexOfAlarmGPS) != 0;
        _result.setAlarmGPS(_tmpAlarmGPS);
        final boolean _tmpAlarmInput;
        _tmpAlarmInput = _cursor.getInt(_cursorIndexOfAlarmInput) != 0;
        _result.setAlarmInput(_tmpAlarmInput);
        final boolean _tmpAlarmSystem;
        _tmpAlarmSystem = _cursor.getInt(_cursorIndexOfAlarmSystem) != 0;
        _result.setAlarmSystem(_tmpAlarmSystem);
        final boolean _tmpAlarmArea;
        _tmpAlarmArea = _cursor.getInt(_cursorIndexOfAlarmArea) != 0;
        _result.setAlarmArea(_tmpAlarmArea);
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
  public LiveData<List<AuthorizedPhone>> getByUnitId(final long unitId) {
    // Returns a list that is never null; it is empty when the unit has no phones, and each change
    // to authorized_phone produces a new list.
    final String _sql = "SELECT * FROM authorized_phone WHERE auto_patrol_unit_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"authorized_phone"}, new Callable<List<AuthorizedPhone>>() {
      @Override
      public List<AuthorizedPhone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_gps");
          final int _cursorIndexOfAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_input");
          final int _cursorIndexOfAlarmSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_system");
          final int _cursorIndexOfAlarmArea = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_area");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          // The list is sized from the row count up front, so adding the rows never has to grow
          // it.
          final List<AuthorizedPhone> _result = new ArrayList<AuthorizedPhone>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final AuthorizedPhone _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpAutoPatrolUnitId;
            if (_cursor.isNull(_cursorIndexOfAutoPatrolUnitId)) {
              _tmpAutoPatrolUnitId = null;
            } else {
              _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            }
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item = new AuthorizedPhone(_tmpId,_tmpAutoPatrolUnitId,_tmpNumber);
            final boolean _tmpAlarmGPS;
            _tmpAlarmGPS = _cursor.getInt(_cursorIndexOfAlarmGPS) != 0;
            _item.setAlarmGPS(_tmpAlarmGPS);
            final boolean _tmpAlarmInput;
            _tmpAlarmInput = _cursor.getInt(_cursorIndexOfAlarmInput) != 0;
            _item.setAlarmInput(_tmpAlarmInput);
            final boolean _tmpAlarmSystem;
            _tmpAlarmSystem = _cursor.getInt(_cursorIndexOfAlarmSystem) != 0;
            _item.setAlarmSystem(_tmpAlarmSystem);
            final boolean _tmpAlarmArea;
            _tmpAlarmArea = _cursor.getInt(_cursorIndexOfAlarmArea) != 0;
            _item.setAlarmArea(_tmpAlarmArea);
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
  public LiveData<List<AuthorizedPhone>> getAll() {
    final String _sql = "SELECT * from authorized_phone";
    // The query has no placeholders, so it is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"authorized_phone"}, new Callable<List<AuthorizedPhone>>() {
      @Override
      public List<AuthorizedPhone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_gps");
          final int _cursorIndexOfAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_input");
          final int _cursorIndexOfAlarmSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_system");
          final int _cursorIndexOfAlarmArea = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_area");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final List<AuthorizedPhone> _result = new ArrayList<AuthorizedPhone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AuthorizedPhone _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpAutoPatrolUnitId;
            if (_cursor.isNull(_cursorIndexOfAutoPatrolUnitId)) {
              _tmpAutoPatrolUnitId = null;
            } else {
              _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
            }
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item = new AuthorizedPhone(_tmpId,_tmpAutoPatrolUnitId,_tmpNumber);
            final boolean _tmpAlarmGPS;
            _tmpAlarmGPS = _cursor.getInt(_cursorIndexOfAlarmGPS) != 0;
            _item.setAlarmGPS(_tmpAlarmGPS);
            final boolean _tmpAlarmInput;
            _tmpAlarmInput = _cursor.getInt(_cursorIndexOfAlarmInput) != 0;
            _item.setAlarmInput(_tmpAlarmInput);
            final boolean _tmpAlarmSystem;
            _tmpAlarmSystem = _cursor.getInt(_cursorIndexOfAlarmSystem) != 0;
            _item.setAlarmSystem(_tmpAlarmSystem);
            final boolean _tmpAlarmArea;
            _tmpAlarmArea = _cursor.getInt(_cursorIndexOfAlarmArea) != 0;
            _item.setAlarmArea(_tmpAlarmArea);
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
  public List<AuthorizedPhone> getAllSynchronized() {
    // Same mapping as getAll, but the query runs once on the calling thread and the statement is
    // released as soon as the list is built.
    final String _sql = "SELECT * from authorized_phone";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_gps");
      final int _cursorIndexOfAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_input");
      final int _cursorIndexOfAlarmSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_system");
      final int _cursorIndexOfAlarmArea = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_area");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAutoPatrolUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_patrol_unit_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final List<AuthorizedPhone> _result = new ArrayList<AuthorizedPhone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AuthorizedPhone _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpAutoPatrolUnitId;
        if (_cursor.isNull(_cursorIndexOfAutoPatrolUnitId)) {
          _tmpAutoPatrolUnitId = null;
        } else {
          _tmpAutoPatrolUnitId = _cursor.getLong(_cursorIndexOfAutoPatrolUnitId);
        }
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item = new AuthorizedPhone(_tmpId,_tmpAutoPatrolUnitId,_tmpNumber);
        final boolean _tmpAlarmGPS;
        _tmpAlarmGPS = _cursor.getInt(_cursorIndexOfAlarmGPS) != 0;
        _item.setAlarmGPS(_tmpAlarmGPS);
        final boolean _tmpAlarmInput;
        _tmpAlarmInput = _cursor.getInt(_cursorIndexOfAlarmInput) != 0;
        _item.setAlarmInput(_tmpAlarmInput);
        final boolean _tmpAlarmSystem;
        _tmpAlarmSystem = _cursor.getInt(_cursorIndexOfAlarmSystem) != 0;
        _item.setAlarmSystem(_tmpAlarmSystem);
        final boolean _tmpAlarmArea;
        _tmpAlarmArea = _cursor.getInt(_cursorIndexOfAlarmArea) != 0;
        _item.setAlarmArea(_tmpAlarmArea);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AuthorizedPhoneIdNumberDTO> getNumbersToUpdate(final long unitId,
      final List<String> numbers) {
    // Returns the id and number of this unit's rows whose number appears in numbers. The
    // placeholder count follows the list size: three numbers give "IN (?,?,?)" and four arguments,
    // with unitId at 1 and the numbers at 2 to 4.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id, phone_number FROM authorized_phone WHERE auto_patrol_unit_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND phone_number IN (");
    // An empty list yields "IN ()", which SQLite treats as matching nothing, so the result is an
    // empty list.
    final int _inputSize = numbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    _argIndex = 2;
    for (String _item : numbers) {
      // A null entry binds NULL, and `phone_number IN (NULL)` never matches, so a null entry finds
      // no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final List<AuthorizedPhoneIdNumberDTO> _result = new ArrayList<AuthorizedPhoneIdNumberDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AuthorizedPhoneIdNumberDTO _item_1;
        final long _tmpId;
        // The id is read as a primitive long, unlike the nullable Long used when mapping whole
        // entities.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item_1 = new AuthorizedPhoneIdNumberDTO(_tmpId,_tmpNumber);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteUnused(final long unitId, final List<String> numbers) {
    // Deletes this unit's rows whose number is absent from numbers. Rows of other units are left
    // untouched whatever the list holds.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM authorized_phone WHERE auto_patrol_unit_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND phone_number NOT IN (");
    // With an empty list the condition becomes "NOT IN ()", which is true for every row, so all
    // phones of the unit are deleted.
    final int _inputSize = numbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled anew on each call rather than shared, because the SQL text changes with the list
    // length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unitId);
    _argIndex = 2;
    for (String _item : numbers) {
      // If any entry is null, `NOT IN (..., NULL)` is never true for a row that matches no other
      // entry, so the call deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction, which commits only when executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
