/*
 * Stores and reads AutoPatrolUnitTexts rows in the auto_patrol_unit_texts table through Room. The
 * constructor builds one insertion adapter, two delete-or-update adapters and two shared
 * statements over one RoomDatabase, and the class reuses them for every call. Each write method
 * runs its adapter or statement inside its own transaction and marks it successful only after the
 * work returns, so an exception leaves it unmarked and it rolls back. The two readers return
 * LiveData from the database's invalidation tracker, which reruns the bound query after the table
 * changes and maps each cursor row to an entity by column name.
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

import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AutoPatrolUnitTextsDao by holding the SQL for each operation, built once in the
 * constructor, so no call rebuilds a query string.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AutoPatrolUnitTextsDao_Impl implements AutoPatrolUnitTextsDao {
  // Every adapter, shared statement, transaction and query here goes through this one database.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose key matches an existing row replaces that
  // row instead of failing with a conflict.
  private final EntityInsertionAdapter<AutoPatrolUnitTexts> __insertionAdapterOfAutoPatrolUnitTexts;

  // Deletes by the entity's id alone; the text fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter<AutoPatrolUnitTexts> __deletionAdapterOfAutoPatrolUnitTexts;

  // Uses UPDATE OR ABORT, so a constraint violation aborts the statement instead of being resolved
  // by replacing rows.
  private final EntityDeletionOrUpdateAdapter<AutoPatrolUnitTexts> __updateAdapterOfAutoPatrolUnitTexts;

  // Shared statements are acquired per call and released afterwards, which lets Room reuse one
  // compiled statement across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AutoPatrolUnitTextsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoPatrolUnitTexts = new EntityInsertionAdapter<AutoPatrolUnitTexts>(__db) {
      @Override
      public String createQuery() {
        // The bind method below fills slots 1 to 7 in this exact column order, so adding or
        // reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `auto_patrol_unit_texts`(`p_text`,`g_text`,`i_text_1`,`i_text_2`,`a_text_1`,`a_text_2`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoPatrolUnitTexts value) {
        // Each nullable text is bound as SQL NULL instead of being passed to bindString, so an
        // unset field is stored as NULL.
        if (value.getPText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPText());
        }
        if (value.getGText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGText());
        }
        if (value.getIText1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIText1());
        }
        if (value.getIText2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIText2());
        }
        if (value.getAText1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAText1());
        }
        if (value.getAText2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAText2());
        }
        // id is a boxed Long: null becomes SQL NULL, and any other value is unboxed for bindLong.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__deletionAdapterOfAutoPatrolUnitTexts = new EntityDeletionOrUpdateAdapter<AutoPatrolUnitTexts>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `auto_patrol_unit_texts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoPatrolUnitTexts value) {
        // With a null id the WHERE clause compares against NULL, which is never true in SQL, so
        // such an entity deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAutoPatrolUnitTexts = new EntityDeletionOrUpdateAdapter<AutoPatrolUnitTexts>(__db) {
      @Override
      public String createQuery() {
        // id appears twice: slot 7 sets the column and slot 8 picks the row, and both get the same
        // value, so the row keeps its id.
        return "UPDATE OR ABORT `auto_patrol_unit_texts` SET `p_text` = ?,`g_text` = ?,`i_text_1` = ?,`i_text_2` = ?,`a_text_1` = ?,`a_text_2` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoPatrolUnitTexts value) {
        if (value.getPText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPText());
        }
        if (value.getGText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGText());
        }
        if (value.getIText1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIText1());
        }
        if (value.getIText2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIText2());
        }
        if (value.getAText1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAText1());
        }
        if (value.getAText2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAText2());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        // Slot 8 is the WHERE key; a null id matches no row, so the update then changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but it takes a raw id so callers need no entity
        // object.
        final String _query = "DELETE FROM auto_patrol_unit_texts WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auto_patrol_unit_texts";
        return _query;
      }
    };
  }

  // Returns the row id that insertAndReturnId reports for the inserted or replacing row.
  @Override
  public long insert(final AutoPatrolUnitTexts autoPatrolUnitTexts) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAutoPatrolUnitTexts.insertAndReturnId(autoPatrolUnitTexts);
      // This must come after the insert and before the finally block; if the insert throws,
      // endTransaction runs without it and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All entities go in one transaction, so a failure part way through keeps none of them; the ids
  // come back in argument order.
  @Override
  public List<Long> insert(final AutoPatrolUnitTexts... autoPatrolUnitTexts) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAutoPatrolUnitTexts.insertAndReturnIdsList(autoPatrolUnitTexts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the id-based delete once per entity, all inside one transaction that
  // commits together or not at all.
  @Override
  public void delete(final AutoPatrolUnitTexts... autoPatrolUnitTexts) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAutoPatrolUnitTexts.handleMultiple(autoPatrolUnitTexts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each entity is updated by its id within a single transaction, so either every update commits
  // or, on an exception, none do.
  @Override
  public void update(final AutoPatrolUnitTexts... autoPatrolUnitTexts) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAutoPatrolUnitTexts.handleMultiple(autoPatrolUnitTexts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    // The statement is acquired before the transaction begins and released in the finally block,
    // so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder in the DELETE query.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction, so the statement is reused only after the transaction has
      // ended.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // No WHERE clause and no bound arguments, so every row in the table is removed.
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
  public LiveData<List<AutoPatrolUnitTexts>> getAll() {
    final String _sql = "SELECT * FROM auto_patrol_unit_texts";
    // acquire only binds the SQL to a pooled query with zero arguments; nothing runs until the
    // LiveData calls the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching auto_patrol_unit_texts means any write to that table, including the ones above,
    // makes the LiveData rerun the query and emit a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit_texts"}, new Callable<List<AutoPatrolUnitTexts>>() {
      @Override
      public List<AutoPatrolUnitTexts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indices are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws instead of giving an index of -1.
          final int _cursorIndexOfPText = CursorUtil.getColumnIndexOrThrow(_cursor, "p_text");
          final int _cursorIndexOfGText = CursorUtil.getColumnIndexOrThrow(_cursor, "g_text");
          final int _cursorIndexOfIText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_text_1");
          final int _cursorIndexOfIText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_text_2");
          final int _cursorIndexOfAText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "a_text_1");
          final int _cursorIndexOfAText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "a_text_2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity is set from the row count so the list does not need to grow while it is
          // filled.
          final List<AutoPatrolUnitTexts> _result = new ArrayList<AutoPatrolUnitTexts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AutoPatrolUnitTexts _item;
            final Long _tmpId;
            // Checking isNull first keeps a NULL id as null instead of reading it as a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            // id goes to the constructor and the six texts go through setters; getString gives
            // null for a NULL column, so unset texts stay null.
            _item = new AutoPatrolUnitTexts(_tmpId);
            final String _tmpPText;
            _tmpPText = _cursor.getString(_cursorIndexOfPText);
            _item.setPText(_tmpPText);
            final String _tmpGText;
            _tmpGText = _cursor.getString(_cursorIndexOfGText);
            _item.setGText(_tmpGText);
            final String _tmpIText1;
            _tmpIText1 = _cursor.getString(_cursorIndexOfIText1);
            _item.setIText1(_tmpIText1);
            final String _tmpIText2;
            _tmpIText2 = _cursor.getString(_cursorIndexOfIText2);
            _item.setIText2(_tmpIText2);
            final String _tmpAText1;
            _tmpAText1 = _cursor.getString(_cursorIndexOfAText1);
            _item.setAText1(_tmpAText1);
            final String _tmpAText2;
            _tmpAText2 = _cursor.getString(_cursorIndexOfAText2);
            _item.setAText2(_tmpAText2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because the
      // LiveData may rerun it any number of times while observed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the row with the given id, or null when no row has it, and emits again after any change
  // to the table, even a change to other rows.
  @Override
  public LiveData<AutoPatrolUnitTexts> getById(final long id) {
    final String _sql = "SELECT * FROM auto_patrol_unit_texts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every rerun of the Callable uses the same value.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit_texts"}, new Callable<AutoPatrolUnitTexts>() {
      @Override
      public AutoPatrolUnitTexts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPText = CursorUtil.getColumnIndexOrThrow(_cursor, "p_text");
          final int _cursorIndexOfGText = CursorUtil.getColumnIndexOrThrow(_cursor, "g_text");
          final int _cursorIndexOfIText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_text_1");
          final int _cursorIndexOfIText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_text_2");
          final int _cursorIndexOfAText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "a_text_1");
          final int _cursorIndexOfAText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "a_text_2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final AutoPatrolUnitTexts _result;
          // Only the first row is read; when the query returns no rows the result is null.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result = new AutoPatrolUnitTexts(_tmpId);
            final String _tmpPText;
            _tmpPText = _cursor.getString(_cursorIndexOfPText);
            _result.setPText(_tmpPText);
            final String _tmpGText;
            _tmpGText = _cursor.getString(_cursorIndexOfGText);
            _result.setGText(_tmpGText);
            final String _tmpIText1;
            _tmpIText1 = _cursor.getString(_cursorIndexOfIText1);
            _result.setIText1(_tmpIText1);
            final String _tmpIText2;
            _tmpIText2 = _cursor.getString(_cursorIndexOfIText2);
            _result.setIText2(_tmpIText2);
            final String _tmpAText1;
            _tmpAText1 = _cursor.getString(_cursorIndexOfAText1);
            _result.setAText1(_tmpAText1);
            final String _tmpAText2;
            _tmpAText2 = _cursor.getString(_cursorIndexOfAText2);
            _result.setAText2(_tmpAText2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as getAll: the bound query stays held until this Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
