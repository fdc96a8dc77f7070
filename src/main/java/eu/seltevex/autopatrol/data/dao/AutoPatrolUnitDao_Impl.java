/*
 * Persists AutoPatrolUnit records in the SQLite table auto_patrol_unit through the Room runtime,
 * and reads them back as whole entities, as the smaller BasicUnitInfo and STConfig views, or as
 * single columns. Writes go one of two ways. Whole-entity insert, update and delete bind every
 * mapped field through adapters built once in the constructor. Single-column setters reuse shared
 * compiled UPDATE or DELETE statements. Every write runs inside its own database transaction.
 * Reads either run at once on the caller's thread and return a value, or return LiveData whose
 * query re-runs whenever the invalidation tracker reports a change to auto_patrol_unit. Enum-like
 * fields pass through one TypeConverter instance in both directions, and booleans are stored as 1
 * or 0.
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

import eu.seltevex.autopatrol.data.DistanceUnit;
import eu.seltevex.autopatrol.data.dto.BasicUnitInfo;
import eu.seltevex.autopatrol.data.dto.STConfig;
import eu.seltevex.autopatrol.model.AutoPatrolUnit;
import eu.seltevex.autopatrol.model.TypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the AutoPatrolUnitDao contract against one RoomDatabase. All statements and adapters
 * below are created in the constructor and kept for the life of this object, so each call only
 * binds values and executes. The column lists in the SQL strings must stay in step with the bind
 * positions and the cursor column names used further down.
 */
@SuppressWarnings("unchecked")
public final class AutoPatrolUnitDao_Impl implements AutoPatrolUnitDao {
    /**
     * Database that every adapter, shared statement and query in this class runs against; it also
     * supplies the transactions and the invalidation tracker that feeds the LiveData reads.
     */
    private final RoomDatabase __db;

    /**
     * Adapter that writes a whole AutoPatrolUnit with INSERT OR REPLACE and reports the row id;
     * used by both insert overloads.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAutoPatrolUnit;

    /**
     * Adapter that deletes one AutoPatrolUnit per call, matching on the id column only; used by
     * delete.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAutoPatrolUnit;

    /**
     * Adapter that rewrites every column of an existing row, located by its id; used by update.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAutoPatrolUnit;

    /**
     * Shared compiled statement that empties the whole table. Like the other SharedSQLiteStatement
     * fields, it is acquired before binding and released after use so the compiled form can be
     * reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared UPDATE for the operator_command column of one row, used by setProviderCommand; the
     * first slot takes the command text and the second takes the id.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetProviderCommand;

    /**
     * Shared DELETE of a single row by id, used by deleteById; the only slot takes the id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Shared UPDATE of the pin column for one id, used by setPin.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetPin;

    /**
     * Shared UPDATE of the gps_guard column for one id, used by setGPSState; the flag is bound as
     * 1 or 0.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetGPSState;

    /**
     * Shared UPDATE of the gpss_on column for one id, used by setGPSSState; the flag is bound as 1
     * or 0.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetGPSSState;

    /**
     * Shared UPDATE of the maximumSpeed column for one id, used by setMaximumSpeed.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetMaximumSpeed;

    /**
     * Shared UPDATE of the minimum_battery_charge column for one id, used by setBattery; the value
     * is bound as a double.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetBattery;

    /**
     * Shared UPDATE of the geofence_radius column for one id, used by setGeofenceRadius.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetGeofenceRadius;

    /**
     * Shared UPDATE of the timezone_id column for one id, used by setTimeZoneId; a null id string
     * is bound as SQL NULL.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetTimeZoneId;

    /**
     * Shared UPDATE of the distance_unit column for one id, used by setDistanceUnit; the enum goes
     * through the type converter first.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetDistanceUnit;

    /**
     * Single converter shared by the write adapters, setDistanceUnit and every read path. It turns
     * the relay-duration, alarm-type, unit-type, keep-alive and distance-unit values into integers
     * for storage and back again. Writes and reads must use matching conversions, or a stored
     * integer will map back to a different value.
     */
    private final TypeConverter __typeConverter = new TypeConverter();

    /**
     * Builds every adapter and shared statement up front against the given database. Only SQL text
     * and binding code are set up here; no statement is executed until a DAO method runs.
     */
    public AutoPatrolUnitDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter pairs the INSERT text with a bind routine. Its 36 positional
        // parameters follow the exact column order of the INSERT column list.
        this.__insertionAdapterOfAutoPatrolUnit = new EntityInsertionAdapter<AutoPatrolUnit>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing key is replaced instead of
                // failing. For example, inserting a unit whose id already exists overwrites that
                // row rather than throwing a constraint error. The column order here is the
                // contract for the bind positions below: pin is 1, distance_unit is 32, id is 33
                // and imei is 36.
                return "INSERT OR REPLACE INTO `auto_patrol_unit`(`pin`,`apn`,`server`,`port`,`relay_home_duration`,`relay_home_seconds`,`relay_alarm_duration`,`relay_alarm_seconds`,`relay_alarm_gps`,`relay_alarm_input`,`call_first_phone`,`gps_link`,`send_alarm_type`,`send_alarm_time_distance`,`send_alarm_count`,`confirm_sms`,`gpss_on`,`basic_protection_on`,`operator_command`,`unit_type`,`data_mode`,`last_credit_command`,`data_config_user`,`data_config_password`,`last_data_communication`,`keep_alive_timeout`,`gps_guard`,`geofence_radius`,`minimum_battery_charge`,`maximumSpeed`,`timezone_id`,`distance_unit`,`id`,`number_plate`,`phone_number`,`imei`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AutoPatrolUnit value) {
                // Nullable string fields are bound with bindNull when absent, because bindString
                // does not take a null value; the same pattern repeats for apn, server, port and
                // the other text columns.
                if (value.getPin() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPin());
                }
                if (value.getApn() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getApn());
                }
                if (value.getServer() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getServer());
                }
                if (value.getPort() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPort());
                }
                // The relay home duration is stored as the integer the converter returns, not as
                // the enum itself. Changing that mapping changes what existing rows mean when they
                // are read back.
                stmt.bindLong(5, __typeConverter.toInteger(value.getRelayHomeUnit()));
                stmt.bindLong(6, value.getRelayHomeSeconds());
                stmt.bindLong(7, __typeConverter.toInteger(value.getRelayAlarmUnit()));
                stmt.bindLong(8, value.getRelayAlarmSeconds());
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false. The read paths treat any non-zero value as true.
                final int _tmp;
                _tmp = value.getRelayAlarmGPS() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getRelayAlarmInput() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getCallFirstPhone() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getGpsLink() ? 1 : 0;
                stmt.bindLong(12, _tmp_3);
                // The alarm type goes through the same converter as the other enum-like fields;
                // reads call toAlarmType to restore it.
                stmt.bindLong(13, __typeConverter.toInteger(value.getSendAlarmType()));
                stmt.bindLong(14, value.getSendAlarmTimeDistance());
                stmt.bindLong(15, value.getSendAlarmCount());
                final int _tmp_4;
                _tmp_4 = value.getConfirmSMS() ? 1 : 0;
                stmt.bindLong(16, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getGpssOn() ? 1 : 0;
                stmt.bindLong(17, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.getBasicProtectionOn() ? 1 : 0;
                stmt.bindLong(18, _tmp_6);
                if (value.getProviderCommand() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getProviderCommand());
                }
                // The unit type is written to column unit_type as a converted integer; reads call
                // toAutoPatrolUnitType to restore it.
                stmt.bindLong(20, __typeConverter.toInteger(value.getType()));
                final int _tmp_7;
                _tmp_7 = value.getDataMode() ? 1 : 0;
                stmt.bindLong(21, _tmp_7);
                if (value.getLastCreditCommand() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLastCreditCommand());
                }
                if (value.getDataModeConfigurationUsername() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getDataModeConfigurationUsername());
                }
                if (value.getDataModeConfigurationPassword() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDataModeConfigurationPassword());
                }
                // The last data-mode communication value is a long, bound as is, with no
                // conversion or null handling.
                stmt.bindLong(25, value.getLastDataModeCommunication());
                // The keep-alive timeout is stored as a converted integer in keep_alive_timeout;
                // reads call toCommunicationKeepAliveTimeout to restore it.
                stmt.bindLong(26, __typeConverter.toInteger(value.getCommunicationKeepAliveTimeout()));
                final int _tmp_8;
                _tmp_8 = value.getGpsGuard() ? 1 : 0;
                stmt.bindLong(27, _tmp_8);
                stmt.bindLong(28, value.getGeofenceRadius());
                // The minimum battery charge is the only floating-point column, so it uses
                // bindDouble. Reads use getDouble to match.
                stmt.bindDouble(29, value.getMinimumBatteryCharge());
                stmt.bindLong(30, value.getMaximumSpeed());
                if (value.getTimeZoneId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getTimeZoneId());
                }
                stmt.bindLong(32, __typeConverter.toInteger(value.getDistanceUnit()));
                // The id is a boxed Long and may be null for a unit not yet saved. In that case it
                // is bound as SQL NULL, and what key the row gets is then up to the table's
                // schema.
                if (value.getId() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, value.getId());
                }
                if (value.getNumberPlate() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getNumberPlate());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getPhoneNumber());
                }
                if (value.getImei() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getImei());
                }
            }
        };
        // The deletion adapter identifies rows only by id; all other fields of the passed entity
        // are ignored.
        this.__deletionAdapterOfAutoPatrolUnit = new EntityDeletionOrUpdateAdapter<AutoPatrolUnit>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `auto_patrol_unit` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AutoPatrolUnit value) {
                // A null id binds NULL. In SQL, "id = NULL" is never true, so deleting an unsaved
                // entity removes nothing and raises no error.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        // The update adapter uses the same 36-column binding as insert, plus one extra parameter
        // for the WHERE clause.
        this.__updateAdapterOfAutoPatrolUnit = new EntityDeletionOrUpdateAdapter<AutoPatrolUnit>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement rather than replace
                // another row. The SET list also writes id, so the key column is rewritten with
                // the same value that the WHERE clause matches on.
                return "UPDATE OR ABORT `auto_patrol_unit` SET `pin` = ?,`apn` = ?,`server` = ?,`port` = ?,`relay_home_duration` = ?,`relay_home_seconds` = ?,`relay_alarm_duration` = ?,`relay_alarm_seconds` = ?,`relay_alarm_gps` = ?,`relay_alarm_input` = ?,`call_first_phone` = ?,`gps_link` = ?,`send_alarm_type` = ?,`send_alarm_time_distance` = ?,`send_alarm_count` = ?,`confirm_sms` = ?,`gpss_on` = ?,`basic_protection_on` = ?,`operator_command` = ?,`unit_type` = ?,`data_mode` = ?,`last_credit_command` = ?,`data_config_user` = ?,`data_config_password` = ?,`last_data_communication` = ?,`keep_alive_timeout` = ?,`gps_guard` = ?,`geofence_radius` = ?,`minimum_battery_charge` = ?,`maximumSpeed` = ?,`timezone_id` = ?,`distance_unit` = ?,`id` = ?,`number_plate` = ?,`phone_number` = ?,`imei` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AutoPatrolUnit value) {
                // Bind positions 1 to 36 repeat the insertion adapter exactly. Any column added to
                // one must be added to the other at the same position.
                if (value.getPin() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPin());
                }
                if (value.getApn() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getApn());
                }
                if (value.getServer() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getServer());
                }
                if (value.getPort() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPort());
                }
                stmt.bindLong(5, __typeConverter.toInteger(value.getRelayHomeUnit()));
                stmt.bindLong(6, value.getRelayHomeSeconds());
                stmt.bindLong(7, __typeConverter.toInteger(value.getRelayAlarmUnit()));
                stmt.bindLong(8, value.getRelayAlarmSeconds());
                final int _tmp;
                _tmp = value.getRelayAlarmGPS() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getRelayAlarmInput() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getCallFirstPhone() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getGpsLink() ? 1 : 0;
                stmt.bindLong(12, _tmp_3);
                stmt.bindLong(13, __typeConverter.toInteger(value.getSendAlarmType()));
                stmt.bindLong(14, value.getSendAlarmTimeDistance());
                stmt.bindLong(15, value.getSendAlarmCount());
                final int _tmp_4;
                _tmp_4 = value.getConfirmSMS() ? 1 : 0;
                stmt.bindLong(16, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getGpssOn() ? 1 : 0;
                stmt.bindLong(17, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.getBasicProtectionOn() ? 1 : 0;
                stmt.bindLong(18, _tmp_6);
                if (value.getProviderCommand() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getProviderCommand());
                }
                stmt.bindLong(20, __typeConverter.toInteger(value.getType()));
                final int _tmp_7;
                _tmp_7 = value.getDataMode() ? 1 : 0;
                stmt.bindLong(21, _tmp_7);
                if (value.getLastCreditCommand() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLastCreditCommand());
                }
                if (value.getDataModeConfigurationUsername() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getDataModeConfigurationUsername());
                }
                if (value.getDataModeConfigurationPassword() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDataModeConfigurationPassword());
                }
                stmt.bindLong(25, value.getLastDataModeCommunication());
                stmt.bindLong(26, __typeConverter.toInteger(value.getCommunicationKeepAliveTimeout()));
                final int _tmp_8;
                _tmp_8 = value.getGpsGuard() ? 1 : 0;
                stmt.bindLong(27, _tmp_8);
                stmt.bindLong(28, value.getGeofenceRadius());
                stmt.bindDouble(29, value.getMinimumBatteryCharge());
                stmt.bindLong(30, value.getMaximumSpeed());
                if (value.getTimeZoneId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getTimeZoneId());
                }
                stmt.bindLong(32, __typeConverter.toInteger(value.getDistanceUnit()));
                // Position 33 is the SET id value. It is bound from the same getter as position
                // 37, so the row keeps its key.
                if (value.getId() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, value.getId());
                }
                if (value.getNumberPlate() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getNumberPlate());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getPhoneNumber());
                }
                if (value.getImei() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getImei());
                }
                // Position 37 fills the WHERE id = ? clause. With a null id it binds NULL, which
                // matches no row, so the update silently changes nothing. For example, an entity
                // whose id is 12 rewrites only row 12; one with no id rewrites none.
                if (value.getId() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindLong(37, value.getId());
                }
            }
        };
        // This DELETE has no WHERE clause, so it removes every row in auto_patrol_unit.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM auto_patrol_unit";
                return _query;
            }
        };
        // The remaining shared statements each update one column for one id, with the value in
        // slot 1 and the id in slot 2. The setter methods below rely on that order.
        this.__preparedStmtOfSetProviderCommand = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET operator_command = ? WHERE id = ?";
                return _query;
            }
        };
        // Deletes by primary key alone, so the caller needs no loaded entity.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM auto_patrol_unit WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetPin = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET pin = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetGPSState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET gps_guard = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetGPSSState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET gpss_on = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetMaximumSpeed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET maximumSpeed = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetBattery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET minimum_battery_charge = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetGeofenceRadius = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET geofence_radius = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetTimeZoneId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET timezone_id = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetDistanceUnit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE auto_patrol_unit SET distance_unit = ? WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(final AutoPatrolUnit autoPatrolUnit) {
        // The insert runs inside a transaction. setTransactionSuccessful marks it for commit, and
        // endTransaction in the finally block either commits or, if the insert threw first, rolls
        // back.
        __db.beginTransaction();
        try {
            // Returns the id of the row written. With OR REPLACE this is the id of the replacing
            // row even when an older row was removed.
            long _result = __insertionAdapterOfAutoPatrolUnit.insertAndReturnId(autoPatrolUnit);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Always reached, so the transaction is closed on both the success and the exception
            // path; leaving it open would block other writers on this database.
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(final AutoPatrolUnit... autoPatrolUnitss) {
        __db.beginTransaction();
        try {
            // Writes all given units in one transaction and returns their row ids in argument
            // order. If any insert fails, the whole batch rolls back. An empty argument list
            // commits nothing and returns an empty list.
            List<Long> _result = __insertionAdapterOfAutoPatrolUnit.insertAndReturnIdsList(autoPatrolUnitss);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final AutoPatrolUnit... autoPatrolUnits) {
        __db.beginTransaction();
        try {
            // Runs the DELETE once for each passed unit inside one transaction, so either all
            // matching rows are removed or none are. Units whose id matches no row are skipped
            // without error.
            __deletionAdapterOfAutoPatrolUnit.handleMultiple(autoPatrolUnits);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final AutoPatrolUnit... autoPatrolUnits) {
        __db.beginTransaction();
        try {
            // Rewrites each passed unit's row in one transaction. An abort caused by a constraint
            // violation throws before setTransactionSuccessful, so every earlier update in the
            // same call is rolled back too.
            __updateAdapterOfAutoPatrolUnit.handleMultiple(autoPatrolUnits);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction starts and released only in the
        // finally block, so no other call reuses it while it is executing here.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows were affected; that count is not passed
            // back to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is returned for reuse only once
            // the write has committed or rolled back.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void setProviderCommand(final long id, final String command) {
        // Writes the given text to operator_command for one unit. Binding happens before the
        // transaction starts, and the statement slots follow the SQL order of command first, id
        // second.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetProviderCommand.acquire();
        int _argIndex = 1;
        // A null command clears the column to SQL NULL rather than failing.
        if (command == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, command);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // An id that matches no row updates zero rows and raises nothing; the caller cannot
            // tell a missing unit from a successful write.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetProviderCommand.release(_stmt);
        }
    }

    @Override
    public void deleteById(final long id) {
        // Removes at most one row, since the id is the key the table is searched by. An unknown id
        // deletes nothing and does not throw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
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
    public void setPin(final long id, final String pin) {
        // Replaces only the pin column of one unit and leaves the other columns as they were. A
        // null pin is stored as NULL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPin.acquire();
        int _argIndex = 1;
        if (pin == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pin);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetPin.release(_stmt);
        }
    }

    @Override
    public void setGPSState(final long id, final boolean enabled) {
        // Stores the flag in gps_guard as 1 or 0. Because getLastSTConfigById reads this column,
        // any observer of that LiveData is notified after the commit.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetGPSState.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetGPSState.release(_stmt);
        }
    }

    @Override
    public void setGPSSState(final long id, final boolean enabled) {
        // Stores the flag in gpss_on as 1 or 0. As with setGPSState, the change re-runs every
        // LiveData query that watches auto_patrol_unit.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetGPSSState.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetGPSSState.release(_stmt);
        }
    }

    @Override
    public void setMaximumSpeed(final long id, final int maximumSpeed) {
        // The int speed is widened to long for binding, which is lossless. There is no range
        // check, so negative values are stored as given.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetMaximumSpeed.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, maximumSpeed);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetMaximumSpeed.release(_stmt);
        }
    }

    @Override
    public void setBattery(final long id, final double minimumBatteryCharge) {
        // Stores the threshold as a double in minimum_battery_charge. For example, 11.5 is written
        // and read back through getDouble.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetBattery.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, minimumBatteryCharge);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetBattery.release(_stmt);
        }
    }

    @Override
    public void setGeofenceRadius(final long id, final int geofenceRadius) {
        // Writes the radius that getGeofenceRadius later returns synchronously. A radius of 0
        // stored here reads back exactly like a missing unit.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetGeofenceRadius.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, geofenceRadius);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetGeofenceRadius.release(_stmt);
        }
    }

    @Override
    public void setTimeZoneId(final long id, final String timeZoneId) {
        // Stores the zone id text as given, or NULL when timeZoneId is null. The text is not
        // checked against any list of zone ids.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTimeZoneId.acquire();
        int _argIndex = 1;
        if (timeZoneId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, timeZoneId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetTimeZoneId.release(_stmt);
        }
    }

    @Override
    public void setDistanceUnit(final long id, final DistanceUnit distanceUnit) {
        // The enum is turned into an integer with the same converter the full-entity write and the
        // readers use, so setDistanceUnit and update store the same value for the same unit.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDistanceUnit.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, __typeConverter.toInteger(distanceUnit));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetDistanceUnit.release(_stmt);
        }
    }

    @Override
    public LiveData<AutoPatrolUnit> getByImei(final String imei) {
        // LIKE compares by pattern, not by exact value. In SQLite it ignores ASCII case by
        // default, and any % or _ characters in the argument act as wildcards. When more than one
        // row matches, only the first row returned is used.
        final String _sql = "SELECT * FROM auto_patrol_unit WHERE imei LIKE ?";
        // Takes a pooled query object with one argument slot. It is bound once here and then
        // reused every time the LiveData re-runs the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (imei == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, imei);
        }
        // The invalidation tracker runs this callable when the LiveData becomes active, and again
        // after each committed change to auto_patrol_unit while it is observed. It then publishes
        // the new result. Every insert, update, delete and setter in this class therefore triggers
        // a fresh read for observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit"}, new Callable<AutoPatrolUnit>() {
            @Override
            public AutoPatrolUnit call() throws Exception {
                // Each run opens a new cursor on the same bound query. The cursor is closed in the
                // finally block after the row has been copied into the entity.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Columns are found by name, not by position, so the order of SELECT * columns
                    // does not matter. A column missing from the table makes getColumnIndexOrThrow
                    // throw instead of reading the wrong data.
                    final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                    final int _cursorIndexOfApn = CursorUtil.getColumnIndexOrThrow(_cursor, "apn");
                    final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfRelayHomeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_home_duration");
                    final int _cursorIndexOfRelayHomeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_home_seconds");
                    final int _cursorIndexOfRelayAlarmUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_duration");
                    final int _cursorIndexOfRelayAlarmSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_seconds");
                    final int _cursorIndexOfRelayAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_gps");
                    final int _cursorIndexOfRelayAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_input");
                    final int _cursorIndexOfCallFirstPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_first_phone");
                    final int _cursorIndexOfGpsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_link");
                    final int _cursorIndexOfSendAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_type");
                    final int _cursorIndexOfSendAlarmTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_time_distance");
                    final int _cursorIndexOfSendAlarmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_count");
                    final int _cursorIndexOfConfirmSMS = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_sms");
                    final int _cursorIndexOfGpssOn = CursorUtil.getColumnIndexOrThrow(_cursor, "gpss_on");
                    final int _cursorIndexOfBasicProtectionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "basic_protection_on");
                    final int _cursorIndexOfProviderCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_command");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
                    final int _cursorIndexOfDataMode = CursorUtil.getColumnIndexOrThrow(_cursor, "data_mode");
                    final int _cursorIndexOfLastCreditCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "last_credit_command");
                    final int _cursorIndexOfDataModeConfigurationUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "data_config_user");
                    final int _cursorIndexOfDataModeConfigurationPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "data_config_password");
                    final int _cursorIndexOfLastDataModeCommunication = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_communication");
                    final int _cursorIndexOfCommunicationKeepAliveTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_alive_timeout");
                    final int _cursorIndexOfGpsGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_guard");
                    final int _cursorIndexOfGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_radius");
                    final int _cursorIndexOfMinimumBatteryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_battery_charge");
                    final int _cursorIndexOfMaximumSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumSpeed");
                    final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
                    final int _cursorIndexOfDistanceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_unit");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "number_plate");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
                    final AutoPatrolUnit _result;
                    // moveToFirst is false when no row matched, which leads to the null result
                    // below. Otherwise only the first row is turned into an entity.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        // The id is read as a nullable Long: SQL NULL becomes null, and any other
                        // value is unboxed from getLong.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpNumberPlate;
                        _tmpNumberPlate = _cursor.getString(_cursorIndexOfNumberPlate);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpImei;
                        _tmpImei = _cursor.getString(_cursorIndexOfImei);
                        // Only id, number plate, phone number and IMEI go through the constructor.
                        // Every other field is filled with a setter afterwards, in the order the
                        // columns were listed.
                        _result = new AutoPatrolUnit(_tmpId,_tmpNumberPlate,_tmpPhoneNumber,_tmpImei);
                        final String _tmpPin;
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                        _result.setPin(_tmpPin);
                        final String _tmpApn;
                        _tmpApn = _cursor.getString(_cursorIndexOfApn);
                        _result.setApn(_tmpApn);
                        final String _tmpServer;
                        _tmpServer = _cursor.getString(_cursorIndexOfServer);
                        _result.setServer(_tmpServer);
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        _result.setPort(_tmpPort);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRelayHomeUnit);
                        // The stored integer is turned back into a relay home duration by the
                        // converter, the reverse of the bind step in the adapters.
                        _result.setRelayHomeUnit(__typeConverter.toRelayHomeDuration(_tmp));
                        final int _tmpRelayHomeSeconds;
                        _tmpRelayHomeSeconds = _cursor.getInt(_cursorIndexOfRelayHomeSeconds);
                        _result.setRelayHomeSeconds(_tmpRelayHomeSeconds);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRelayAlarmUnit);
                        _result.setRelayAlarmUnit(__typeConverter.toRelayAlarmDuration(_tmp_1));
                        final int _tmpRelayAlarmSeconds;
                        _tmpRelayAlarmSeconds = _cursor.getInt(_cursorIndexOfRelayAlarmSeconds);
                        _result.setRelayAlarmSeconds(_tmpRelayAlarmSeconds);
                        final boolean _tmpRelayAlarmGPS;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRelayAlarmGPS);
                        // Any non-zero stored value reads as true. For example, 1 and 2 both give
                        // true and only 0 gives false, so reads never fail on unexpected numbers
                        // in flag columns.
                        _tmpRelayAlarmGPS = _tmp_2 != 0;
                        _result.setRelayAlarmGPS(_tmpRelayAlarmGPS);
                        final boolean _tmpRelayAlarmInput;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRelayAlarmInput);
                        _tmpRelayAlarmInput = _tmp_3 != 0;
                        _result.setRelayAlarmInput(_tmpRelayAlarmInput);
                        final boolean _tmpCallFirstPhone;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfCallFirstPhone);
                        _tmpCallFirstPhone = _tmp_4 != 0;
                        _result.setCallFirstPhone(_tmpCallFirstPhone);
                        final boolean _tmpGpsLink;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsLink);
                        _tmpGpsLink = _tmp_5 != 0;
                        _result.setGpsLink(_tmpGpsLink);
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfSendAlarmType);
                        _result.setSendAlarmType(__typeConverter.toAlarmType(_tmp_6));
                        final int _tmpSendAlarmTimeDistance;
                        _tmpSendAlarmTimeDistance = _cursor.getInt(_cursorIndexOfSendAlarmTimeDistance);
                        _result.setSendAlarmTimeDistance(_tmpSendAlarmTimeDistance);
                        final int _tmpSendAlarmCount;
                        _tmpSendAlarmCount = _cursor.getInt(_cursorIndexOfSendAlarmCount);
                        _result.setSendAlarmCount(_tmpSendAlarmCount);
                        final boolean _tmpConfirmSMS;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfConfirmSMS);
                        _tmpConfirmSMS = _tmp_7 != 0;
                        _result.setConfirmSMS(_tmpConfirmSMS);
                        final boolean _tmpGpssOn;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfGpssOn);
                        _tmpGpssOn = _tmp_8 != 0;
                        _result.setGpssOn(_tmpGpssOn);
                        final boolean _tmpBasicProtectionOn;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfBasicProtectionOn);
                        _tmpBasicProtectionOn = _tmp_9 != 0;
                        _result.setBasicProtectionOn(_tmpBasicProtectionOn);
                        final String _tmpProviderCommand;
                        _tmpProviderCommand = _cursor.getString(_cursorIndexOfProviderCommand);
                        _result.setProviderCommand(_tmpProviderCommand);
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfType);
                        _result.setType(__typeConverter.toAutoPatrolUnitType(_tmp_10));
                        final boolean _tmpDataMode;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfDataMode);
                        _tmpDataMode = _tmp_11 != 0;
                        _result.setDataMode(_tmpDataMode);
                        final String _tmpLastCreditCommand;
                        _tmpLastCreditCommand = _cursor.getString(_cursorIndexOfLastCreditCommand);
                        _result.setLastCreditCommand(_tmpLastCreditCommand);
                        final String _tmpDataModeConfigurationUsername;
                        _tmpDataModeConfigurationUsername = _cursor.getString(_cursorIndexOfDataModeConfigurationUsername);
                        _result.setDataModeConfigurationUsername(_tmpDataModeConfigurationUsername);
                        final String _tmpDataModeConfigurationPassword;
                        _tmpDataModeConfigurationPassword = _cursor.getString(_cursorIndexOfDataModeConfigurationPassword);
                        _result.setDataModeConfigurationPassword(_tmpDataModeConfigurationPassword);
                        final long _tmpLastDataModeCommunication;
                        // The value is read as a long to match bindLong on write, so values beyond
                        // the int range are kept whole.
                        _tmpLastDataModeCommunication = _cursor.getLong(_cursorIndexOfLastDataModeCommunication);
                        _result.setLastDataModeCommunication(_tmpLastDataModeCommunication);
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfCommunicationKeepAliveTimeout);
                        _result.setCommunicationKeepAliveTimeout(__typeConverter.toCommunicationKeepAliveTimeout(_tmp_12));
                        final boolean _tmpGpsGuard;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfGpsGuard);
                        _tmpGpsGuard = _tmp_13 != 0;
                        _result.setGpsGuard(_tmpGpsGuard);
                        final int _tmpGeofenceRadius;
                        _tmpGeofenceRadius = _cursor.getInt(_cursorIndexOfGeofenceRadius);
                        _result.setGeofenceRadius(_tmpGeofenceRadius);
                        final double _tmpMinimumBatteryCharge;
                        // Read with getDouble to match the bindDouble used on write.
                        _tmpMinimumBatteryCharge = _cursor.getDouble(_cursorIndexOfMinimumBatteryCharge);
                        _result.setMinimumBatteryCharge(_tmpMinimumBatteryCharge);
                        final int _tmpMaximumSpeed;
                        _tmpMaximumSpeed = _cursor.getInt(_cursorIndexOfMaximumSpeed);
                        _result.setMaximumSpeed(_tmpMaximumSpeed);
                        final String _tmpTimeZoneId;
                        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
                        _result.setTimeZoneId(_tmpTimeZoneId);
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfDistanceUnit);
                        final DistanceUnit _tmpDistanceUnit;
                        // The stored distance unit is turned back into an enum with the same
                        // converter that setDistanceUnit and the write adapters use.
                        _tmpDistanceUnit = __typeConverter.toDistanceUnit(_tmp_14);
                        _result.setDistanceUnit(_tmpDistanceUnit);
                    } else {
                        // No matching row yields null, so observers receive null rather than an
                        // exception while no unit with this IMEI exists.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or
                    // conversion throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is handed back only when this callable is garbage-collected.
                // The LiveData may re-run the query many times before then, so it cannot be
                // released after the first run.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<AutoPatrolUnit> getById(final long id) {
        // The same entity mapping as getByImei, but matched by exact id. Because the id is the key
        // the table is searched by, at most one row is expected.
        final String _sql = "SELECT * FROM auto_patrol_unit WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Observed through the invalidation tracker on the whole table, so a change to any unit
        // re-runs this query, not only a change to the unit with this id.
        return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit"}, new Callable<AutoPatrolUnit>() {
            @Override
            public AutoPatrolUnit call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                    final int _cursorIndexOfApn = CursorUtil.getColumnIndexOrThrow(_cursor, "apn");
                    final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfRelayHomeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_home_duration");
                    final int _cursorIndexOfRelayHomeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_home_seconds");
                    final int _cursorIndexOfRelayAlarmUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_duration");
                    final int _cursorIndexOfRelayAlarmSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_seconds");
                    final int _cursorIndexOfRelayAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_gps");
                    final int _cursorIndexOfRelayAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_input");
                    final int _cursorIndexOfCallFirstPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_first_phone");
                    final int _cursorIndexOfGpsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_link");
                    final int _cursorIndexOfSendAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_type");
                    final int _cursorIndexOfSendAlarmTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_time_distance");
                    final int _cursorIndexOfSendAlarmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_count");
                    final int _cursorIndexOfConfirmSMS = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_sms");
                    final int _cursorIndexOfGpssOn = CursorUtil.getColumnIndexOrThrow(_cursor, "gpss_on");
                    final int _cursorIndexOfBasicProtectionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "basic_protection_on");
                    final int _cursorIndexOfProviderCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_command");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
                    final int _cursorIndexOfDataMode = CursorUtil.getColumnIndexOrThrow(_cursor, "data_mode");
                    final int _cursorIndexOfLastCreditCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "last_credit_command");
                    final int _cursorIndexOfDataModeConfigurationUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "data_config_user");
                    final int _cursorIndexOfDataModeConfigurationPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "data_config_password");
                    final int _cursorIndexOfLastDataModeCommunication = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_communication");
                    final int _cursorIndexOfCommunicationKeepAliveTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_alive_timeout");
                    final int _cursorIndexOfGpsGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_guard");
                    final int _cursorIndexOfGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_radius");
                    final int _cursorIndexOfMinimumBatteryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_battery_charge");
                    final int _cursorIndexOfMaximumSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumSpeed");
                    final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
                    final int _cursorIndexOfDistanceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_unit");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "number_plate");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
                    final AutoPatrolUnit _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpNumberPlate;
                        _tmpNumberPlate = _cursor.getString(_cursorIndexOfNumberPlate);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpImei;
                        _tmpImei = _cursor.getString(_cursorIndexOfImei);
                        _result = new AutoPatrolUnit(_tmpId,_tmpNumberPlate,_tmpPhoneNumber,_tmpImei);
                        final String _tmpPin;
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                        _result.setPin(_tmpPin);
                        final String _tmpApn;
                        _tmpApn = _cursor.getString(_cursorIndexOfApn);
                        _result.setApn(_tmpApn);
                        final String _tmpServer;
                        _tmpServer = _cursor.getString(_cursorIndexOfServer);
                        _result.setServer(_tmpServer);
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        _result.setPort(_tmpPort);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRelayHomeUnit);
                        _result.setRelayHomeUnit(__typeConverter.toRelayHomeDuration(_tmp));
                        final int _tmpRelayHomeSeconds;
                        _tmpRelayHomeSeconds = _cursor.getInt(_cursorIndexOfRelayHomeSeconds);
                        _result.setRelayHomeSeconds(_tmpRelayHomeSeconds);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRelayAlarmUnit);
                        _result.setRelayAlarmUnit(__typeConverter.toRelayAlarmDuration(_tmp_1));
                        final int _tmpRelayAlarmSeconds;
                        _tmpRelayAlarmSeconds = _cursor.getInt(_cursorIndexOfRelayAlarmSeconds);
                        _result.setRelayAlarmSeconds(_tmpRelayAlarmSeconds);
                        final boolean _tmpRelayAlarmGPS;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRelayAlarmGPS);
                        _tmpRelayAlarmGPS = _tmp_2 != 0;
                        _result.setRelayAlarmGPS(_tmpRelayAlarmGPS);
                        final boolean _tmpRelayAlarmInput;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRelayAlarmInput);
                        _tmpRelayAlarmInput = _tmp_3 != 0;
                        _result.setRelayAlarmInput(_tmpRelayAlarmInput);
                        final boolean _tmpCallFirstPhone;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfCallFirstPhone);
                        _tmpCallFirstPhone = _tmp_4 != 0;
                        _result.setCallFirstPhone(_tmpCallFirstPhone);
                        final boolean _tmpGpsLink;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsLink);
                        _tmpGpsLink = _tmp_5 != 0;
                        _result.setGpsLink(_tmpGpsLink);
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfSendAlarmType);
                        _result.setSendAlarmType(__typeConverter.toAlarmType(_tmp_6));
                        final int _tmpSendAlarmTimeDistance;
                        _tmpSendAlarmTimeDistance = _cursor.getInt(_cursorIndexOfSendAlarmTimeDistance);
                        _result.setSendAlarmTimeDistance(_tmpSendAlarmTimeDistance);
                        final int _tmpSendAlarmCount;
                        _tmpSendAlarmCount = _cursor.getInt(_cursorIndexOfSendAlarmCount);
                        _result.setSendAlarmCount(_tmpSendAlarmCount);
                        final boolean _tmpConfirmSMS;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfConfirmSMS);
                        _tmpConfirmSMS = _tmp_7 != 0;
                        _result.setConfirmSMS(_tmpConfirmSMS);
                        final boolean _tmpGpssOn;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfGpssOn);
                        _tmpGpssOn = _tmp_8 != 0;
                        _result.setGpssOn(_tmpGpssOn);
                        final boolean _tmpBasicProtectionOn;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfBasicProtectionOn);
                        _tmpBasicProtectionOn = _tmp_9 != 0;
                        _result.setBasicProtectionOn(_tmpBasicProtectionOn);
                        final String _tmpProviderCommand;
                        _tmpProviderCommand = _cursor.getString(_cursorIndexOfProviderCommand);
                        _result.setProviderCommand(_tmpProviderCommand);
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfType);
                        _result.setType(__typeConverter.toAutoPatrolUnitType(_tmp_10));
                        final boolean _tmpDataMode;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfDataMode);
                        _tmpDataMode = _tmp_11 != 0;
                        _result.setDataMode(_tmpDataMode);
                        final String _tmpLastCreditCommand;
                        _tmpLastCreditCommand = _cursor.getString(_cursorIndexOfLastCreditCommand);
                        _result.setLastCreditCommand(_tmpLastCreditCommand);
                        final String _tmpDataModeConfigurationUsername;
                        _tmpDataModeConfigurationUsername = _cursor.getString(_cursorIndexOfDataModeConfigurationUsername);
                        _result.setDataModeConfigurationUsername(_tmpDataModeConfigurationUsername);
                        final String _tmpDataModeConfigurationPassword;
                        _tmpDataModeConfigurationPassword = _cursor.getString(_cursorIndexOfDataModeConfigurationPassword);
                        _result.setDataModeConfigurationPassword(_tmpDataModeConfigurationPassword);
                        final long _tmpLastDataModeCommunication;
                        _tmpLastDataModeCommunication = _cursor.getLong(_cursorIndexOfLastDataModeCommunication);
                        _result.setLastDataModeCommunication(_tmpLastDataModeCommunication);
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfCommunicationKeepAliveTimeout);
                        _result.setCommunicationKeepAliveTimeout(__typeConverter.toCommunicationKeepAliveTimeout(_tmp_12));
                        final boolean _tmpGpsGuard;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfGpsGuard);
                        _tmpGpsGuard = _tmp_13 != 0;
                        _result.setGpsGuard(_tmpGpsGuard);
                        final int _tmpGeofenceRadius;
                        _tmpGeofenceRadius = _cursor.getInt(_cursorIndexOfGeofenceRadius);
                        _result.setGeofenceRadius(_tmpGeofenceRadius);
                        final double _tmpMinimumBatteryCharge;
                        _tmpMinimumBatteryCharge = _cursor.getDouble(_cursorIndexOfMinimumBatteryCharge);
                        _result.setMinimumBatteryCharge(_tmpMinimumBatteryCharge);
                        final int _tmpMaximumSpeed;
                        _tmpMaximumSpeed = _cursor.getInt(_cursorIndexOfMaximumSpeed);
                        _result.setMaximumSpeed(_tmpMaximumSpeed);
                        final String _tmpTimeZoneId;
                        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
                        _result.setTimeZoneId(_tmpTimeZoneId);
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfDistanceUnit);
                        final DistanceUnit _tmpDistanceUnit;
                        _tmpDistanceUnit = __typeConverter.toDistanceUnit(_tmp_14);
                        _result.setDistanceUnit(_tmpDistanceUnit);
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
                _statement.release();
            }
        });
    }

    @Override
    public AutoPatrolUnit getByIdSynchronized(final long id) {
        // The synchronous version of getById runs the query at once on the calling thread and
        // returns a plain value, so the caller must not be on a thread where blocking on disk is a
        // problem.
        final String _sql = "SELECT * FROM auto_patrol_unit WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Unlike the LiveData readers, this cursor and the pooled query are used once and then
        // released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            final int _cursorIndexOfApn = CursorUtil.getColumnIndexOrThrow(_cursor, "apn");
            final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfRelayHomeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_home_duration");
            final int _cursorIndexOfRelayHomeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_home_seconds");
            final int _cursorIndexOfRelayAlarmUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_duration");
            final int _cursorIndexOfRelayAlarmSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_seconds");
            final int _cursorIndexOfRelayAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_gps");
            final int _cursorIndexOfRelayAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_input");
            final int _cursorIndexOfCallFirstPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_first_phone");
            final int _cursorIndexOfGpsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_link");
            final int _cursorIndexOfSendAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_type");
            final int _cursorIndexOfSendAlarmTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_time_distance");
            final int _cursorIndexOfSendAlarmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_count");
            final int _cursorIndexOfConfirmSMS = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_sms");
            final int _cursorIndexOfGpssOn = CursorUtil.getColumnIndexOrThrow(_cursor, "gpss_on");
            final int _cursorIndexOfBasicProtectionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "basic_protection_on");
            final int _cursorIndexOfProviderCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_command");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
            final int _cursorIndexOfDataMode = CursorUtil.getColumnIndexOrThrow(_cursor, "data_mode");
            final int _cursorIndexOfLastCreditCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "last_credit_command");
            final int _cursorIndexOfDataModeConfigurationUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "data_config_user");
            final int _cursorIndexOfDataModeConfigurationPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "data_config_password");
            final int _cursorIndexOfLastDataModeCommunication = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_communication");
            final int _cursorIndexOfCommunicationKeepAliveTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_alive_timeout");
            final int _cursorIndexOfGpsGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_guard");
            final int _cursorIndexOfGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_radius");
            final int _cursorIndexOfMinimumBatteryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_battery_charge");
            final int _cursorIndexOfMaximumSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumSpeed");
            final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
            final int _cursorIndexOfDistanceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_unit");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "number_plate");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
            final AutoPatrolUnit _result;
            // Only the first row is read. An unknown id returns null.
            if (_cursor.moveToFirst()) {
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpNumberPlate;
                _tmpNumberPlate = _cursor.getString(_cursorIndexOfNumberPlate);
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                final String _tmpImei;
                _tmpImei = _cursor.getString(_cursorIndexOfImei);
                _result = new AutoPatrolUnit(_tmpId,_tmpNumberPlate,_tmpPhoneNumber,_tmpImei);
                final String _tmpPin;
                _tmpPin = _cursor.getString(_cursorIndexOfPin);
                _result.setPin(_tmpPin);
                final String _tmpApn;
                _tmpApn = _cursor.getString(_cursorIndexOfApn);
                _result.setApn(_tmpApn);
                final String _tmpServer;
                _tmpServer = _cursor.getString(_cursorIndexOfServer);
                _result.setServer(_tmpServer);
                final String _tmpPort;
                _tmpPort = _cursor.getString(_cursorIndexOfPort);
                _result.setPort(_tmpPort);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRelayHomeUnit);
                _result.setRelayHomeUnit(__typeConverter.toRelayHomeDuration(_tmp));
                final int _tmpRelayHomeSeconds;
                _tmpRelayHomeSeconds = _cursor.getInt(_cursorIndexOfRelayHomeSeconds);
                _result.setRelayHomeSeconds(_tmpRelayHomeSeconds);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRelayAlarmUnit);
                _result.setRelayAlarmUnit(__typeConverter.toRelayAlarmDuration(_tmp_1));
                final int _tmpRelayAlarmSeconds;
                _tmpRelayAlarmSeconds = _cursor.getInt(_cursorIndexOfRelayAlarmSeconds);
                _result.setRelayAlarmSeconds(_tmpRelayAlarmSeconds);
                final boolean _tmpRelayAlarmGPS;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRelayAlarmGPS);
                _tmpRelayAlarmGPS = _tmp_2 != 0;
                _result.setRelayAlarmGPS(_tmpRelayAlarmGPS);
                final boolean _tmpRelayAlarmInput;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRelayAlarmInput);
                _tmpRelayAlarmInput = _tmp_3 != 0;
                _result.setRelayAlarmInput(_tmpRelayAlarmInput);
                final boolean _tmpCallFirstPhone;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCallFirstPhone);
                _tmpCallFirstPhone = _tmp_4 != 0;
                _result.setCallFirstPhone(_tmpCallFirstPhone);
                final boolean _tmpGpsLink;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfGpsLink);
                _tmpGpsLink = _tmp_5 != 0;
                _result.setGpsLink(_tmpGpsLink);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfSendAlarmType);
                _result.setSendAlarmType(__typeConverter.toAlarmType(_tmp_6));
                final int _tmpSendAlarmTimeDistance;
                _tmpSendAlarmTimeDistance = _cursor.getInt(_cursorIndexOfSendAlarmTimeDistance);
                _result.setSendAlarmTimeDistance(_tmpSendAlarmTimeDistance);
                final int _tmpSendAlarmCount;
                _tmpSendAlarmCount = _cursor.getInt(_cursorIndexOfSendAlarmCount);
                _result.setSendAlarmCount(_tmpSendAlarmCount);
                final boolean _tmpConfirmSMS;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfConfirmSMS);
                _tmpConfirmSMS = _tmp_7 != 0;
                _result.setConfirmSMS(_tmpConfirmSMS);
                final boolean _tmpGpssOn;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfGpssOn);
                _tmpGpssOn = _tmp_8 != 0;
                _result.setGpssOn(_tmpGpssOn);
                final boolean _tmpBasicProtectionOn;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfBasicProtectionOn);
                _tmpBasicProtectionOn = _tmp_9 != 0;
                _result.setBasicProtectionOn(_tmpBasicProtectionOn);
                final String _tmpProviderCommand;
                _tmpProviderCommand = _cursor.getString(_cursorIndexOfProviderCommand);
                _result.setProviderCommand(_tmpProviderCommand);
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfType);
                _result.setType(__typeConverter.toAutoPatrolUnitType(_tmp_10));
                final boolean _tmpDataMode;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfDataMode);
                _tmpDataMode = _tmp_11 != 0;
                _result.setDataMode(_tmpDataMode);
                final String _tmpLastCreditCommand;
                _tmpLastCreditCommand = _cursor.getString(_cursorIndexOfLastCreditCommand);
                _result.setLastCreditCommand(_tmpLastCreditCommand);
                final String _tmpDataModeConfigurationUsername;
                _tmpDataModeConfigurationUsername = _cursor.getString(_cursorIndexOfDataModeConfigurationUsername);
                _result.setDataModeConfigurationUsername(_tmpDataModeConfigurationUsername);
                final String _tmpDataModeConfigurationPassword;
                _tmpDataModeConfigurationPassword = _cursor.getString(_cursorIndexOfDataModeConfigurationPassword);
                _result.setDataModeConfigurationPassword(_tmpDataModeConfigurationPassword);
                final long _tmpLastDataModeCommunication;
                _tmpLastDataModeCommunication = _cursor.getLong(_cursorIndexOfLastDataModeCommunication);
                _result.setLastDataModeCommunication(_tmpLastDataModeCommunication);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfCommunicationKeepAliveTimeout);
                _result.setCommunicationKeepAliveTimeout(__typeConverter.toCommunicationKeepAliveTimeout(_tmp_12));
                final boolean _tmpGpsGuard;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfGpsGuard);
                _tmpGpsGuard = _tmp_13 != 0;
                _result.setGpsGuard(_tmpGpsGuard);
                final int _tmpGeofenceRadius;
                _tmpGeofenceRadius = _cursor.getInt(_cursorIndexOfGeofenceRadius);
                _result.setGeofenceRadius(_tmpGeofenceRadius);
                final double _tmpMinimumBatteryCharge;
                _tmpMinimumBatteryCharge = _cursor.getDouble(_cursorIndexOfMinimumBatteryCharge);
                _result.setMinimumBatteryCharge(_tmpMinimumBatteryCharge);
                final int _tmpMaximumSpeed;
                _tmpMaximumSpeed = _cursor.getInt(_cursorIndexOfMaximumSpeed);
                _result.setMaximumSpeed(_tmpMaximumSpeed);
                final String _tmpTimeZoneId;
                _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
                _result.setTimeZoneId(_tmpTimeZoneId);
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfDistanceUnit);
                final DistanceUnit _tmpDistanceUnit;
                _tmpDistanceUnit = __typeConverter.toDistanceUnit(_tmp_14);
                _result.setDistanceUnit(_tmpDistanceUnit);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released here, in that order, whether the
            // mapping finished or threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<AutoPatrolUnit>> getAll() {
        // Returns every stored unit in the order SQLite returns them; no ORDER BY is given, so
        // that order is not fixed.
        final String _sql = "SELECT * FROM auto_patrol_unit";
        // Zero argument slots, since this query has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit"}, new Callable<List<AutoPatrolUnit>>() {
            @Override
            public List<AutoPatrolUnit> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                    final int _cursorIndexOfApn = CursorUtil.getColumnIndexOrThrow(_cursor, "apn");
                    final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfRelayHomeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_home_duration");
                    final int _cursorIndexOfRelayHomeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_home_seconds");
                    final int _cursorIndexOfRelayAlarmUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_duration");
                    final int _cursorIndexOfRelayAlarmSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_seconds");
                    final int _cursorIndexOfRelayAlarmGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_gps");
                    final int _cursorIndexOfRelayAlarmInput = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_alarm_input");
                    final int _cursorIndexOfCallFirstPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_first_phone");
                    final int _cursorIndexOfGpsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_link");
                    final int _cursorIndexOfSendAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_type");
                    final int _cursorIndexOfSendAlarmTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_time_distance");
                    final int _cursorIndexOfSendAlarmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_alarm_count");
                    final int _cursorIndexOfConfirmSMS = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_sms");
                    final int _cursorIndexOfGpssOn = CursorUtil.getColumnIndexOrThrow(_cursor, "gpss_on");
                    final int _cursorIndexOfBasicProtectionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "basic_protection_on");
                    final int _cursorIndexOfProviderCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_command");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
                    final int _cursorIndexOfDataMode = CursorUtil.getColumnIndexOrThrow(_cursor, "data_mode");
                    final int _cursorIndexOfLastCreditCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "last_credit_command");
                    final int _cursorIndexOfDataModeConfigurationUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "data_config_user");
                    final int _cursorIndexOfDataModeConfigurationPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "data_config_password");
                    final int _cursorIndexOfLastDataModeCommunication = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_communication");
                    final int _cursorIndexOfCommunicationKeepAliveTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_alive_timeout");
                    final int _cursorIndexOfGpsGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_guard");
                    final int _cursorIndexOfGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_radius");
                    final int _cursorIndexOfMinimumBatteryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_battery_charge");
                    final int _cursorIndexOfMaximumSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumSpeed");
                    final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
                    final int _cursorIndexOfDistanceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_unit");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "number_plate");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
                    // The list is given the row count as its starting capacity, so it does not
                    // have to grow while rows are added.
                    final List<AutoPatrolUnit> _result = new ArrayList<AutoPatrolUnit>(_cursor.getCount());
                    // moveToNext starts from before the first row, so the first call lands on row
                    // one. An empty table skips the loop and returns an empty list, not null.
                    while (_cursor.moveToNext()) {
                        final AutoPatrolUnit _item;
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpNumberPlate;
                        _tmpNumberPlate = _cursor.getString(_cursorIndexOfNumberPlate);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpImei;
                        _tmpImei = _cursor.getString(_cursorIndexOfImei);
                        // Each row builds its own entity, the same way as the single-row readers,
                        // so changing an item in the list does not affect any other item.
                        _item = new AutoPatrolUnit(_tmpId,_tmpNumberPlate,_tmpPhoneNumber,_tmpImei);
                        final String _tmpPin;
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                        _item.setPin(_tmpPin);
                        final String _tmpApn;
                        _tmpApn = _cursor.getString(_cursorIndexOfApn);
                        _item.setApn(_tmpApn);
                        final String _tmpServer;
                        _tmpServer = _cursor.getString(_cursorIndexOfServer);
                        _item.setServer(_tmpServer);
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        _item.setPort(_tmpPort);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRelayHomeUnit);
                        _item.setRelayHomeUnit(__typeConverter.toRelayHomeDuration(_tmp));
                        final int _tmpRelayHomeSeconds;
                        _tmpRelayHomeSeconds = _cursor.getInt(_cursorIndexOfRelayHomeSeconds);
                        _item.setRelayHomeSeconds(_tmpRelayHomeSeconds);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRelayAlarmUnit);
                        _item.setRelayAlarmUnit(__typeConverter.toRelayAlarmDuration(_tmp_1));
                        final int _tmpRelayAlarmSeconds;
                        _tmpRelayAlarmSeconds = _cursor.getInt(_cursorIndexOfRelayAlarmSeconds);
                        _item.setRelayAlarmSeconds(_tmpRelayAlarmSeconds);
                        final boolean _tmpRelayAlarmGPS;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRelayAlarmGPS);
                        _tmpRelayAlarmGPS = _tmp_2 != 0;
                        _item.setRelayAlarmGPS(_tmpRelayAlarmGPS);
                        final boolean _tmpRelayAlarmInput;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRelayAlarmInput);
                        _tmpRelayAlarmInput = _tmp_3 != 0;
                        _item.setRelayAlarmInput(_tmpRelayAlarmInput);
                        final boolean _tmpCallFirstPhone;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfCallFirstPhone);
                        _tmpCallFirstPhone = _tmp_4 != 0;
                        _item.setCallFirstPhone(_tmpCallFirstPhone);
                        final boolean _tmpGpsLink;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsLink);
                        _tmpGpsLink = _tmp_5 != 0;
                        _item.setGpsLink(_tmpGpsLink);
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfSendAlarmType);
                        _item.setSendAlarmType(__typeConverter.toAlarmType(_tmp_6));
                        final int _tmpSendAlarmTimeDistance;
                        _tmpSendAlarmTimeDistance = _cursor.getInt(_cursorIndexOfSendAlarmTimeDistance);
                        _item.setSendAlarmTimeDistance(_tmpSendAlarmTimeDistance);
                        final int _tmpSendAlarmCount;
                        _tmpSendAlarmCount = _cursor.getInt(_cursorIndexOfSendAlarmCount);
                        _item.setSendAlarmCount(_tmpSendAlarmCount);
                        final boolean _tmpConfirmSMS;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfConfirmSMS);
                        _tmpConfirmSMS = _tmp_7 != 0;
                        _item.setConfirmSMS(_tmpConfirmSMS);
                        final boolean _tmpGpssOn;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfGpssOn);
                        _tmpGpssOn = _tmp_8 != 0;
                        _item.setGpssOn(_tmpGpssOn);
                        final boolean _tmpBasicProtectionOn;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfBasicProtectionOn);
                        _tmpBasicProtectionOn = _tmp_9 != 0;
                        _item.setBasicProtectionOn(_tmpBasicProtectionOn);
                        final String _tmpProviderCommand;
                        _tmpProviderCommand = _cursor.getString(_cursorIndexOfProviderCommand);
                        _item.setProviderCommand(_tmpProviderCommand);
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(__typeConverter.toAutoPatrolUnitType(_tmp_10));
                        final boolean _tmpDataMode;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfDataMode);
                        _tmpDataMode = _tmp_11 != 0;
                        _item.setDataMode(_tmpDataMode);
                        final String _tmpLastCreditCommand;
                        _tmpLastCreditCommand = _cursor.getString(_cursorIndexOfLastCreditCommand);
                        _item.setLastCreditCommand(_tmpLastCreditCommand);
                        final String _tmpDataModeConfigurationUsername;
                        _tmpDataModeConfigurationUsername = _cursor.getString(_cursorIndexOfDataModeConfigurationUsername);
                        _item.setDataModeConfigurationUsername(_tmpDataModeConfigurationUsername);
                        final String _tmpDataModeConfigurationPassword;
                        _tmpDataModeConfigurationPassword = _cursor.getString(_cursorIndexOfDataModeConfigurationPassword);
                        _item.setDataModeConfigurationPassword(_tmpDataModeConfigurationPassword);
                        final long _tmpLastDataModeCommunication;
                        _tmpLastDataModeCommunication = _cursor.getLong(_cursorIndexOfLastDataModeCommunication);
                        _item.setLastDataModeCommunication(_tmpLastDataModeCommunication);
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfCommunicationKeepAliveTimeout);
                        _item.setCommunicationKeepAliveTimeout(__typeConverter.toCommunicationKeepAliveTimeout(_tmp_12));
                        final boolean _tmpGpsGuard;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfGpsGuard);
                        _tmpGpsGuard = _tmp_13 != 0;
                        _item.setGpsGuard(_tmpGpsGuard);
                        final int _tmpGeofenceRadius;
                        _tmpGeofenceRadius = _cursor.getInt(_cursorIndexOfGeofenceRadius);
                        _item.setGeofenceRadius(_tmpGeofenceRadius);
                        final double _tmpMinimumBatteryCharge;
                        _tmpMinimumBatteryCharge = _cursor.getDouble(_cursorIndexOfMinimumBatteryCharge);
                        _item.setMinimumBatteryCharge(_tmpMinimumBatteryCharge);
                        final int _tmpMaximumSpeed;
                        _tmpMaximumSpeed = _cursor.getInt(_cursorIndexOfMaximumSpeed);
                        _item.setMaximumSpeed(_tmpMaximumSpeed);
                        final String _tmpTimeZoneId;
                        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
                        _item.setTimeZoneId(_tmpTimeZoneId);
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfDistanceUnit);
                        final DistanceUnit _tmpDistanceUnit;
                        _tmpDistanceUnit = __typeConverter.toDistanceUnit(_tmp_14);
                        _item.setDistanceUnit(_tmpDistanceUnit);
                        // Items are appended in cursor order, so the list index follows the order
                        // rows were returned.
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
    public LiveData<List<BasicUnitInfo>> getBasicInfoForAllUnits() {
        // Selects only the eight columns that BasicUnitInfo needs, which keeps heavier fields such
        // as the data configuration out of this list.
        final String _sql = "SELECT id, number_plate, pin, phone_number, imei, data_mode, server, port FROM auto_patrol_unit";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit"}, new Callable<List<BasicUnitInfo>>() {
            @Override
            public List<BasicUnitInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "number_plate");
                    final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
                    final int _cursorIndexOfDataMode = CursorUtil.getColumnIndexOrThrow(_cursor, "data_mode");
                    final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final List<BasicUnitInfo> _result = new ArrayList<BasicUnitInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BasicUnitInfo _item;
                        final long _tmpId;
                        // The id is read as a primitive long without a null check, unlike the
                        // nullable Long used for full entities.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpNumberPlate;
                        _tmpNumberPlate = _cursor.getString(_cursorIndexOfNumberPlate);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpImei;
                        _tmpImei = _cursor.getString(_cursorIndexOfImei);
                        // Id, number plate, phone number and IMEI go through the constructor; pin,
                        // data mode, server and port are set afterwards.
                        _item = new BasicUnitInfo(_tmpId,_tmpNumberPlate,_tmpPhoneNumber,_tmpImei);
                        final String _tmpPin;
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                        _item.setPin(_tmpPin);
                        final boolean _tmpDataMode;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDataMode);
                        // data_mode uses the same rule as the other flags: any non-zero value
                        // means true.
                        _tmpDataMode = _tmp != 0;
                        _item.setDataMode(_tmpDataMode);
                        final String _tmpServer;
                        _tmpServer = _cursor.getString(_cursorIndexOfServer);
                        _item.setServer(_tmpServer);
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        _item.setPort(_tmpPort);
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
    public BasicUnitInfo getBasicInfo(final long id) {
        // A one-off synchronous read of the basic columns for a single id. It runs on the calling
        // thread and returns null when the id is unknown.
        final String _sql = "SELECT id, number_plate, pin, phone_number, imei, data_mode, server, port FROM auto_patrol_unit WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "number_plate");
            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
            final int _cursorIndexOfDataMode = CursorUtil.getColumnIndexOrThrow(_cursor, "data_mode");
            final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final BasicUnitInfo _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpNumberPlate;
                _tmpNumberPlate = _cursor.getString(_cursorIndexOfNumberPlate);
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                final String _tmpImei;
                _tmpImei = _cursor.getString(_cursorIndexOfImei);
                _result = new BasicUnitInfo(_tmpId,_tmpNumberPlate,_tmpPhoneNumber,_tmpImei);
                final String _tmpPin;
                _tmpPin = _cursor.getString(_cursorIndexOfPin);
                _result.setPin(_tmpPin);
                final boolean _tmpDataMode;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDataMode);
                _tmpDataMode = _tmp != 0;
                _result.setDataMode(_tmpDataMode);
                final String _tmpServer;
                _tmpServer = _cursor.getString(_cursorIndexOfServer);
                _result.setServer(_tmpServer);
                final String _tmpPort;
                _tmpPort = _cursor.getString(_cursorIndexOfPort);
                _result.setPort(_tmpPort);
            } else {
                // No row for this id gives null, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<String> getProviderCommand(final long id) {
        // Observes only the operator_command column of one unit, but it still re-runs on any
        // change to the table.
        final String _sql = "SELECT operator_command FROM auto_patrol_unit WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        // Index 0 is used directly because the query selects exactly one column.
                        _result = _cursor.getString(0);
                    } else {
                        // An unknown id publishes null to observers.
                        _result = null;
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
    public LiveData<STConfig> getLastSTConfigById(final long id) {
        // Reads only the two guard flags for one unit. Observers receive a fresh value after
        // setGPSState, setGPSSState or any full update commits.
        final String _sql = "SELECT gps_guard, gpss_on FROM auto_patrol_unit WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"auto_patrol_unit"}, new Callable<STConfig>() {
            @Override
            public STConfig call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfGpsGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_guard");
                    final int _cursorIndexOfGpssOn = CursorUtil.getColumnIndexOrThrow(_cursor, "gpss_on");
                    final STConfig _result;
                    if (_cursor.moveToFirst()) {
                        // The config is built only when a row exists; it starts empty and both
                        // flags are set from the row.
                        _result = new STConfig();
                        final boolean _tmpBasicGuardOn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfGpsGuard);
                        _tmpBasicGuardOn = _tmp != 0;
                        // The gps_guard column fills the basic guard flag, so setGPSState feeds
                        // this field.
                        _result.setBasicGuardOn(_tmpBasicGuardOn);
                        final boolean _tmpAdvancedGuardOn;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfGpssOn);
                        _tmpAdvancedGuardOn = _tmp_1 != 0;
                        // The gpss_on column fills the advanced guard flag, so setGPSSState feeds
                        // this field.
                        _result.setAdvancedGuardOn(_tmpAdvancedGuardOn);
                    } else {
                        // An unknown id publishes null rather than a config with both flags false.
                        _result = null;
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
    public int getGeofenceRadius(final long id) {
        // A synchronous single-column read on the calling thread that returns a primitive int, so
        // it cannot signal a missing row with null.
        final String _sql = "SELECT geofence_radius FROM auto_patrol_unit WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // A missing unit gives 0. For example, asking for an id with no row and asking for
                // a unit whose stored radius is 0 both return 0, so callers cannot tell the two
                // apart from this value.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released right after the single read, because nothing re-runs
            // it.
            _statement.release();
        }
    }
}
