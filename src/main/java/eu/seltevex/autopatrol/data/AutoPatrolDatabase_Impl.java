/*
 * Defines the SQLite schema of six related tables through Room and hands out six lazily built DAO
 * objects that share this database instance. Room's open helper calls createAllTables on a fresh
 * file, validateMigration after an upgrade, and onOpen on every open, where foreign-key
 * enforcement is switched on before any registered callback runs. Every table except
 * auto_patrol_unit references another by foreign key: history, phones, texts and trips point at a
 * unit row, and trip points point at a trip by the pair (trip id, unit id). clearAllTables empties
 * all six tables in one transaction, and the InvalidationTracker built here watches the same six
 * names.
 */
package eu.seltevex.autopatrol.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import eu.seltevex.autopatrol.data.dao.AuthorizedPhoneDao;
import eu.seltevex.autopatrol.data.dao.AuthorizedPhoneDao_Impl;
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitDao;
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitDao_Impl;
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitHistoryDao;
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitHistoryDao_Impl;
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitTextsDao;
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitTextsDao_Impl;
import eu.seltevex.autopatrol.data.dao.TripInfoDao;
import eu.seltevex.autopatrol.data.dao.TripInfoDao_Impl;
import eu.seltevex.autopatrol.data.dao.TripPointDao;
import eu.seltevex.autopatrol.data.dao.TripPointDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AutoPatrolDatabase_Impl extends AutoPatrolDatabase {
  // Each DAO field starts null and is set at most once, under the lock on this, by its getter
  // below; volatile lets the unsynchronized first check in the getter see a fully constructed
  // object.
  private volatile AutoPatrolUnitDao _autoPatrolUnitDao;

  private volatile AutoPatrolUnitHistoryDao _autoPatrolUnitHistoryDao;

  private volatile AuthorizedPhoneDao _authorizedPhoneDao;

  private volatile AutoPatrolUnitTextsDao _autoPatrolUnitTextsDao;

  private volatile TripInfoDao _tripInfoDao;

  private volatile TripPointDao _tripPointDao;

  // Wraps the schema callbacks in a RoomOpenHelper and asks the configured factory for the
  // platform helper that actually opens the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version; when the file on disk has a lower
    // version, Room runs the configured migrations and then validateMigration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the database file is new; RoomOpenHelper calls it before onCreate, so
      // callbacks see every table already in place.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `auto_patrol_unit` (`pin` TEXT NOT NULL, `apn` TEXT NOT NULL, `server` TEXT NOT NULL, `port` TEXT NOT NULL, `relay_home_duration` INTEGER NOT NULL, `relay_home_seconds` INTEGER NOT NULL, `relay_alarm_duration` INTEGER NOT NULL, `relay_alarm_seconds` INTEGER NOT NULL, `relay_alarm_gps` INTEGER NOT NULL, `relay_alarm_input` INTEGER NOT NULL, `call_first_phone` INTEGER NOT NULL, `gps_link` INTEGER NOT NULL, `send_alarm_type` INTEGER NOT NULL, `send_alarm_time_distance` INTEGER NOT NULL, `send_alarm_count` INTEGER NOT NULL, `confirm_sms` INTEGER NOT NULL, `gpss_on` INTEGER NOT NULL, `basic_protection_on` INTEGER NOT NULL, `operator_command` TEXT NOT NULL, `unit_type` INTEGER NOT NULL, `data_mode` INTEGER NOT NULL, `last_credit_command` TEXT NOT NULL, `data_config_user` TEXT NOT NULL, `data_config_password` TEXT NOT NULL, `last_data_communication` INTEGER NOT NULL, `keep_alive_timeout` INTEGER NOT NULL, `gps_guard` INTEGER NOT NULL, `geofence_radius` INTEGER NOT NULL, `minimum_battery_charge` REAL NOT NULL, `maximumSpeed` INTEGER NOT NULL, `timezone_id` TEXT, `distance_unit` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `number_plate` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `imei` TEXT)");
        // A unique index on a nullable column: SQLite treats NULLs as distinct, so any number of
        // units may have no imei, but two units can never share the same non-null imei.
        _db.execSQL("CREATE UNIQUE INDEX `index_auto_patrol_unit_imei` ON `auto_patrol_unit` (`imei`)");
        // History rows must name an existing unit id once foreign keys are on; with NO ACTION,
        // deleting a unit that still has history rows fails instead of cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `auto_patrol_unit_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `auto_patrol_unit_id` INTEGER NOT NULL, `show` INTEGER NOT NULL, `date` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`auto_patrol_unit_id`) REFERENCES `auto_patrol_unit`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Non-unique index so lookups and foreign-key checks by unit id do not scan the whole
        // history table.
        _db.execSQL("CREATE  INDEX `index_auto_patrol_unit_history_auto_patrol_unit_id` ON `auto_patrol_unit_history` (`auto_patrol_unit_id`)");
        // auto_patrol_unit_id is nullable here, unlike in the other child tables, so a phone row
        // may exist without a unit.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `authorized_phone` (`alarm_gps` INTEGER NOT NULL, `alarm_input` INTEGER NOT NULL, `alarm_system` INTEGER NOT NULL, `alarm_area` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `auto_patrol_unit_id` INTEGER, `phone_number` TEXT NOT NULL, FOREIGN KEY(`auto_patrol_unit_id`) REFERENCES `auto_patrol_unit`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Uniqueness covers the pair, so one phone number may be listed for several units but only
        // once per unit; because NULLs are distinct, rows with a null unit id may repeat the same
        // number.
        _db.execSQL("CREATE UNIQUE INDEX `index_authorized_phone_auto_patrol_unit_id_phone_number` ON `authorized_phone` (`auto_patrol_unit_id`, `phone_number`)");
        // The texts row's id is both its primary key and a foreign key to auto_patrol_unit.id, so
        // each unit has at most one texts row and it shares the unit's id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `auto_patrol_unit_texts` (`p_text` TEXT NOT NULL, `g_text` TEXT NOT NULL, `i_text_1` TEXT NOT NULL, `i_text_2` TEXT NOT NULL, `a_text_1` TEXT NOT NULL, `a_text_2` TEXT NOT NULL, `id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `auto_patrol_unit`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The composite primary key makes trip ids unique only per unit: unit 1 and unit 2 may
        // both own a trip with id 5.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_info` (`start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `start_id` INTEGER NOT NULL, `end_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `auto_patrol_unit_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `auto_patrol_unit_id`), FOREIGN KEY(`auto_patrol_unit_id`) REFERENCES `auto_patrol_unit`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Points reference a trip by the same (id, unit id) pair that forms trip_info's primary
        // key, and their own key adds the point id, so point ids only need to be unique within one
        // trip of one unit.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_point` (`lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `speed` REAL NOT NULL, `course` REAL NOT NULL, `satellite_count` INTEGER NOT NULL, `gps_valid` INTEGER NOT NULL, `ignition_on` INTEGER NOT NULL, `private_trip` INTEGER NOT NULL, `input_3_on` INTEGER NOT NULL, `input_4_on` INTEGER NOT NULL, `relay_on` INTEGER NOT NULL, `stop_on` INTEGER NOT NULL, `id` INTEGER NOT NULL, `trip_id` INTEGER NOT NULL, `auto_patrol_unit_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `trip_id`, `auto_patrol_unit_id`), FOREIGN KEY(`trip_id`, `auto_patrol_unit_id`) REFERENCES `trip_info`(`id`, `auto_patrol_unit_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Room's bookkeeping table; it holds a single row with id 42.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row even though dropAllTables leaves
        // room_master_table in place; this literal must equal the first string passed to
        // RoomOpenHelper further down, or opening the file fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"72e1e868e530c5cf98446f53246b6588\")");
      }

      // Used when Room rebuilds the schema instead of migrating; dropping a table also drops its
      // indexes, so no index is dropped separately.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Parents are dropped before their children; this works because the drops run with the
        // tables' data discarded as a whole, and createAllTables then rebuilds all six.
        _db.execSQL("DROP TABLE IF EXISTS `auto_patrol_unit`");
        _db.execSQL("DROP TABLE IF EXISTS `auto_patrol_unit_history`");
        _db.execSQL("DROP TABLE IF EXISTS `authorized_phone`");
        _db.execSQL("DROP TABLE IF EXISTS `auto_patrol_unit_texts`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_info`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_point`");
      }

      // Only forwards the create event to callbacks registered on the database builder; null means
      // none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored so the rest of the database class works with this open connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker; it must run before callbacks so writes they make are tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migration steps; it removes Room's full-text-search sync triggers so
      // migrations can alter tables freely, and with no shadow tables here there are none to
      // remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // After migrations, rebuilds the expected description of each table and compares it with
      // what TableInfo.read finds in the file, one table at a time in creation order, stopping at
      // the first mismatch.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes name, type, a not-null flag and the column's position in the primary
        // key, where 0 means not part of it; the capacity 36 equals the number of columns put
        // below.
        final HashMap<String, TableInfo.Column> _columnsAutoPatrolUnit = new HashMap<String, TableInfo.Column>(36);
        _columnsAutoPatrolUnit.put("pin", new TableInfo.Column("pin", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("apn", new TableInfo.Column("apn", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("server", new TableInfo.Column("server", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("port", new TableInfo.Column("port", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("relay_home_duration", new TableInfo.Column("relay_home_duration", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("relay_home_seconds", new TableInfo.Column("relay_home_seconds", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("relay_alarm_duration", new TableInfo.Column("relay_alarm_duration", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("relay_alarm_seconds", new TableInfo.Column("relay_alarm_seconds", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("relay_alarm_gps", new TableInfo.Column("relay_alarm_gps", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("relay_alarm_input", new TableInfo.Column("relay_alarm_input", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("call_first_phone", new TableInfo.Column("call_first_phone", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("gps_link", new TableInfo.Column("gps_link", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("send_alarm_type", new TableInfo.Column("send_alarm_type", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("send_alarm_time_distance", new TableInfo.Column("send_alarm_time_distance", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("send_alarm_count", new TableInfo.Column("send_alarm_count", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("confirm_sms", new TableInfo.Column("confirm_sms", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("gpss_on", new TableInfo.Column("gpss_on", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("basic_protection_on", new TableInfo.Column("basic_protection_on", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("operator_command", new TableInfo.Column("operator_command", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("unit_type", new TableInfo.Column("unit_type", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("data_mode", new TableInfo.Column("data_mode", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("last_credit_command", new TableInfo.Column("last_credit_command", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("data_config_user", new TableInfo.Column("data_config_user", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("data_config_password", new TableInfo.Column("data_config_password", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("last_data_communication", new TableInfo.Column("last_data_communication", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("keep_alive_timeout", new TableInfo.Column("keep_alive_timeout", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("gps_guard", new TableInfo.Column("gps_guard", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("geofence_radius", new TableInfo.Column("geofence_radius", "INTEGER", true, 0));
        _columnsAutoPatrolUnit.put("minimum_battery_charge", new TableInfo.Column("minimum_battery_charge", "REAL", true, 0));
        _columnsAutoPatrolUnit.put("maximumSpeed", new TableInfo.Column("maximumSpeed", "INTEGER", true, 0));
        // timezone_id and imei are the only nullable non-key columns of this table, matching their
        // lack of NOT NULL in createAllTables.
        _columnsAutoPatrolUnit.put("timezone_id", new TableInfo.Column("timezone_id", "TEXT", false, 0));
        _columnsAutoPatrolUnit.put("distance_unit", new TableInfo.Column("distance_unit", "INTEGER", true, 0));
        // An AUTOINCREMENT integer primary key is declared without NOT NULL, so its not-null flag
        // is false and its key position is 1.
        _columnsAutoPatrolUnit.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsAutoPatrolUnit.put("number_plate", new TableInfo.Column("number_plate", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0));
        _columnsAutoPatrolUnit.put("imei", new TableInfo.Column("imei", "TEXT", false, 0));
        // auto_patrol_unit references no other table, hence the empty foreign-key set.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoPatrolUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoPatrolUnit = new HashSet<TableInfo.Index>(1);
        _indicesAutoPatrolUnit.add(new TableInfo.Index("index_auto_patrol_unit_imei", true, Arrays.asList("imei")));
        final TableInfo _infoAutoPatrolUnit = new TableInfo("auto_patrol_unit", _columnsAutoPatrolUnit, _foreignKeysAutoPatrolUnit, _indicesAutoPatrolUnit);
        // Reads columns, foreign keys and indexes as they exist in the migrated file.
        final TableInfo _existingAutoPatrolUnit = TableInfo.read(_db, "auto_patrol_unit");
        // Any difference fails the open; for example, if a migration created imei as TEXT NOT
        // NULL, the read column has not-null true against the expected false, equals fails and the
        // exception prints both descriptions.
        if (! _infoAutoPatrolUnit.equals(_existingAutoPatrolUnit)) {
          throw new IllegalStateException("Migration didn't properly handle auto_patrol_unit(eu.seltevex.autopatrol.model.AutoPatrolUnit).\n"
                  + " Expected:\n" + _infoAutoPatrolUnit + "\n"
                  + " Found:\n" + _existingAutoPatrolUnit);
        }
        final HashMap<String, TableInfo.Column> _columnsAutoPatrolUnitHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsAutoPatrolUnitHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsAutoPatrolUnitHistory.put("auto_patrol_unit_id", new TableInfo.Column("auto_patrol_unit_id", "INTEGER", true, 0));
        _columnsAutoPatrolUnitHistory.put("show", new TableInfo.Column("show", "INTEGER", true, 0));
        _columnsAutoPatrolUnitHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsAutoPatrolUnitHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoPatrolUnitHistory = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete and on-update actions, the local
        // columns and the referenced columns, matching the REFERENCES clause in createAllTables.
        _foreignKeysAutoPatrolUnitHistory.add(new TableInfo.ForeignKey("auto_patrol_unit", "NO ACTION", "NO ACTION", Arrays.asList("auto_patrol_unit_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAutoPatrolUnitHistory = new HashSet<TableInfo.Index>(1);
        // false marks this index as non-unique, unlike the unit imei index above.
        _indicesAutoPatrolUnitHistory.add(new TableInfo.Index("index_auto_patrol_unit_history_auto_patrol_unit_id", false, Arrays.asList("auto_patrol_unit_id")));
        final TableInfo _infoAutoPatrolUnitHistory = new TableInfo("auto_patrol_unit_history", _columnsAutoPatrolUnitHistory, _foreignKeysAutoPatrolUnitHistory, _indicesAutoPatrolUnitHistory);
        final TableInfo _existingAutoPatrolUnitHistory = TableInfo.read(_db, "auto_patrol_unit_history");
        if (! _infoAutoPatrolUnitHistory.equals(_existingAutoPatrolUnitHistory)) {
          throw new IllegalStateException("Migration didn't properly handle auto_patrol_unit_history(eu.seltevex.autopatrol.model.AutoPatrolUnitHistory).\n"
                  + " Expected:\n" + _infoAutoPatrolUnitHistory + "\n"
                  + " Found:\n" + _existingAutoPatrolUnitHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsAuthorizedPhone = new HashMap<String, TableInfo.Column>(7);
        _columnsAuthorizedPhone.put("alarm_gps", new TableInfo.Column("alarm_gps", "INTEGER", true, 0));
        _columnsAuthorizedPhone.put("alarm_input", new TableInfo.Column("alarm_input", "INTEGER", true, 0));
        _columnsAuthorizedPhone.put("alarm_system", new TableInfo.Column("alarm_system", "INTEGER", true, 0));
        _columnsAuthorizedPhone.put("alarm_area", new TableInfo.Column("alarm_area", "INTEGER", true, 0));
        _columnsAuthorizedPhone.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        // Not-null is false here to match the nullable unit id of authorized_phone.
        _columnsAuthorizedPhone.put("auto_patrol_unit_id", new TableInfo.Column("auto_patrol_unit_id", "INTEGER", false, 0));
        _columnsAuthorizedPhone.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorizedPhone = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAuthorizedPhone.add(new TableInfo.ForeignKey("auto_patrol_unit", "NO ACTION", "NO ACTION", Arrays.asList("auto_patrol_unit_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAuthorizedPhone = new HashSet<TableInfo.Index>(1);
        // Column order in the list matters for the comparison: the index covers unit id first,
        // then phone number.
        _indicesAuthorizedPhone.add(new TableInfo.Index("index_authorized_phone_auto_patrol_unit_id_phone_number", true, Arrays.asList("auto_patrol_unit_id", "phone_number")));
        final TableInfo _infoAuthorizedPhone = new TableInfo("authorized_phone", _columnsAuthorizedPhone, _foreignKeysAuthorizedPhone, _indicesAuthorizedPhone);
        final TableInfo _existingAuthorizedPhone = TableInfo.read(_db, "authorized_phone");
        if (! _infoAuthorizedPhone.equals(_existingAuthorizedPhone)) {
          throw new IllegalStateException("Migration didn't properly handle authorized_phone(eu.seltevex.autopatrol.model.AuthorizedPhone).\n"
                  + " Expected:\n" + _infoAuthorizedPhone + "\n"
                  + " Found:\n" + _existingAuthorizedPhone);
        }
        final HashMap<String, TableInfo.Column> _columnsAutoPatrolUnitTexts = new HashMap<String, TableInfo.Column>(7);
        _columnsAutoPatrolUnitTexts.put("p_text", new TableInfo.Column("p_text", "TEXT", true, 0));
        _columnsAutoPatrolUnitTexts.put("g_text", new TableInfo.Column("g_text", "TEXT", true, 0));
        _columnsAutoPatrolUnitTexts.put("i_text_1", new TableInfo.Column("i_text_1", "TEXT", true, 0));
        _columnsAutoPatrolUnitTexts.put("i_text_2", new TableInfo.Column("i_text_2", "TEXT", true, 0));
        _columnsAutoPatrolUnitTexts.put("a_text_1", new TableInfo.Column("a_text_1", "TEXT", true, 0));
        _columnsAutoPatrolUnitTexts.put("a_text_2", new TableInfo.Column("a_text_2", "TEXT", true, 0));
        _columnsAutoPatrolUnitTexts.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoPatrolUnitTexts = new HashSet<TableInfo.ForeignKey>(1);
        // The same column id is both local and referenced, reflecting the shared primary key with
        // auto_patrol_unit.
        _foreignKeysAutoPatrolUnitTexts.add(new TableInfo.ForeignKey("auto_patrol_unit", "NO ACTION", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAutoPatrolUnitTexts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutoPatrolUnitTexts = new TableInfo("auto_patrol_unit_texts", _columnsAutoPatrolUnitTexts, _foreignKeysAutoPatrolUnitTexts, _indicesAutoPatrolUnitTexts);
        final TableInfo _existingAutoPatrolUnitTexts = TableInfo.read(_db, "auto_patrol_unit_texts");
        if (! _infoAutoPatrolUnitTexts.equals(_existingAutoPatrolUnitTexts)) {
          throw new IllegalStateException("Migration didn't properly handle auto_patrol_unit_texts(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts).\n"
                  + " Expected:\n" + _infoAutoPatrolUnitTexts + "\n"
                  + " Found:\n" + _existingAutoPatrolUnitTexts);
        }
        final HashMap<String, TableInfo.Column> _columnsTripInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsTripInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0));
        _columnsTripInfo.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0));
        _columnsTripInfo.put("start_id", new TableInfo.Column("start_id", "INTEGER", true, 0));
        _columnsTripInfo.put("end_id", new TableInfo.Column("end_id", "INTEGER", true, 0));
        // Both key columns are NOT NULL in the table definition, so their flags are true;
        // positions 1 and 2 give the order of the composite primary key.
        _columnsTripInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTripInfo.put("auto_patrol_unit_id", new TableInfo.Column("auto_patrol_unit_id", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripInfo.add(new TableInfo.ForeignKey("auto_patrol_unit", "NO ACTION", "NO ACTION", Arrays.asList("auto_patrol_unit_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripInfo = new TableInfo("trip_info", _columnsTripInfo, _foreignKeysTripInfo, _indicesTripInfo);
        final TableInfo _existingTripInfo = TableInfo.read(_db, "trip_info");
        if (! _infoTripInfo.equals(_existingTripInfo)) {
          throw new IllegalStateException("Migration didn't properly handle trip_info(eu.seltevex.autopatrol.model.TripInfo).\n"
                  + " Expected:\n" + _infoTripInfo + "\n"
                  + " Found:\n" + _existingTripInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTripPoint = new HashMap<String, TableInfo.Column>(16);
        _columnsTripPoint.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsTripPoint.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsTripPoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsTripPoint.put("speed", new TableInfo.Column("speed", "REAL", true, 0));
        _columnsTripPoint.put("course", new TableInfo.Column("course", "REAL", true, 0));
        _columnsTripPoint.put("satellite_count", new TableInfo.Column("satellite_count", "INTEGER", true, 0));
        _columnsTripPoint.put("gps_valid", new TableInfo.Column("gps_valid", "INTEGER", true, 0));
        _columnsTripPoint.put("ignition_on", new TableInfo.Column("ignition_on", "INTEGER", true, 0));
        _columnsTripPoint.put("private_trip", new TableInfo.Column("private_trip", "INTEGER", true, 0));
        _columnsTripPoint.put("input_3_on", new TableInfo.Column("input_3_on", "INTEGER", true, 0));
        _columnsTripPoint.put("input_4_on", new TableInfo.Column("input_4_on", "INTEGER", true, 0));
        _columnsTripPoint.put("relay_on", new TableInfo.Column("relay_on", "INTEGER", true, 0));
        _columnsTripPoint.put("stop_on", new TableInfo.Column("stop_on", "INTEGER", true, 0));
        // Positions 1, 2 and 3 record the order of the three-column primary key; a key declared in
        // another order would not match.
        _columnsTripPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTripPoint.put("trip_id", new TableInfo.Column("trip_id", "INTEGER", true, 2));
        _columnsTripPoint.put("auto_patrol_unit_id", new TableInfo.Column("auto_patrol_unit_id", "INTEGER", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripPoint = new HashSet<TableInfo.ForeignKey>(1);
        // A two-column foreign key: trip_id maps to trip_info.id and auto_patrol_unit_id to
        // trip_info.auto_patrol_unit_id, pairwise in list order.
        _foreignKeysTripPoint.add(new TableInfo.ForeignKey("trip_info", "NO ACTION", "NO ACTION", Arrays.asList("trip_id", "auto_patrol_unit_id"), Arrays.asList("id", "auto_patrol_unit_id")));
        final HashSet<TableInfo.Index> _indicesTripPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripPoint = new TableInfo("trip_point", _columnsTripPoint, _foreignKeysTripPoint, _indicesTripPoint);
        final TableInfo _existingTripPoint = TableInfo.read(_db, "trip_point");
        if (! _infoTripPoint.equals(_existingTripPoint)) {
          throw new IllegalStateException("Migration didn't properly handle trip_point(eu.seltevex.autopatrol.model.TripPoint).\n"
                  + " Expected:\n" + _infoTripPoint + "\n"
                  + " Found:\n" + _existingTripPoint);
        }
      }

      // Nothing needs to run after migrations for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "72e1e868e530c5cf98446f53246b6588", "82481474b217273e7a845759ac2ae5a0");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the database builder decides which SQLite implementation opens the
    // file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers of these six table names are notified after writes; both maps are empty because the
  // schema has no full-text shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "auto_patrol_unit","auto_patrol_unit_history","authorized_phone","auto_patrol_unit_texts","trip_info","trip_point");
  }

  // Empties every table but keeps the schema and room_master_table.
  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The code relies on deferred foreign keys only from LOLLIPOP on; below it, enforcement is
    // switched off instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // Set before the transaction begins, because SQLite ignores changes to foreign_keys inside a
      // transaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferral moves all foreign-key checks to commit and ends with the transaction, so the
        // DELETE order below does not matter as long as every table is empty by then.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Without deferral, deleting trip_info while trip_point still holds rows would fail
      // immediately; with it, the check only happens at commit, when trip_point is empty too.
      _db.execSQL("DELETE FROM `auto_patrol_unit_history`");
      _db.execSQL("DELETE FROM `authorized_phone`");
      _db.execSQL("DELETE FROM `auto_patrol_unit_texts`");
      _db.execSQL("DELETE FROM `trip_info`");
      _db.execSQL("DELETE FROM `auto_patrol_unit`");
      _db.execSQL("DELETE FROM `trip_point`");
      // Without this mark, endTransaction rolls back and every row comes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces the write-ahead log back into the main file; the returned cursor is closed at once
      // since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, which is still possible here if the caller
      // opened an outer one; in that case the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked creation: the lock is taken only while the DAO is still null, and the second
  // check stops two threads that both saw null from building two instances.
  @Override
  public AutoPatrolUnitDao autoPatrolUnitDao() {
    if (_autoPatrolUnitDao != null) {
      return _autoPatrolUnitDao;
    } else {
      synchronized(this) {
        if(_autoPatrolUnitDao == null) {
          _autoPatrolUnitDao = new AutoPatrolUnitDao_Impl(this);
        }
        return _autoPatrolUnitDao;
      }
    }
  }

  // Same lazy, once-only creation as autoPatrolUnitDao, for the history DAO.
  @Override
  public AutoPatrolUnitHistoryDao autoPatrolUnitHistoryDao() {
    if (_autoPatrolUnitHistoryDao != null) {
      return _autoPatrolUnitHistoryDao;
    } else {
      synchronized(this) {
        if(_autoPatrolUnitHistoryDao == null) {
          _autoPatrolUnitHistoryDao = new AutoPatrolUnitHistoryDao_Impl(this);
        }
        return _autoPatrolUnitHistoryDao;
      }
    }
  }

  // Same lazy, once-only creation as autoPatrolUnitDao, for the authorized phone DAO.
  @Override
  public AuthorizedPhoneDao authorizedPhoneDao() {
    if (_authorizedPhoneDao != null) {
      return _authorizedPhoneDao;
    } else {
      synchronized(this) {
        if(_authorizedPhoneDao == null) {
          _authorizedPhoneDao = new AuthorizedPhoneDao_Impl(this);
        }
        return _authorizedPhoneDao;
      }
    }
  }

  // Same lazy, once-only creation as autoPatrolUnitDao, for the unit texts DAO.
  @Override
  public AutoPatrolUnitTextsDao autoPatrolUnitTextsDao() {
    if (_autoPatrolUnitTextsDao != null) {
      return _autoPatrolUnitTextsDao;
    } else {
      synchronized(this) {
        if(_autoPatrolUnitTextsDao == null) {
          _autoPatrolUnitTextsDao = new AutoPatrolUnitTextsDao_Impl(this);
        }
        return _autoPatrolUnitTextsDao;
      }
    }
  }

  // Same lazy, once-only creation as autoPatrolUnitDao, for the trip info DAO.
  @Override
  public TripInfoDao tripInfoDao() {
    if (_tripInfoDao != null) {
      return _tripInfoDao;
    } else {
      synchronized(this) {
        if(_tripInfoDao == null) {
          _tripInfoDao = new TripInfoDao_Impl(this);
        }
        return _tripInfoDao;
      }
    }
  }

  // Same lazy, once-only creation as autoPatrolUnitDao, for the trip point DAO.
  @Override
  public TripPointDao tripPointDao() {
    if (_tripPointDao != null) {
      return _tripPointDao;
    } else {
      synchronized(this) {
        if(_tripPointDao == null) {
          _tripPointDao = new TripPointDao_Impl(this);
        }
        return _tripPointDao;
      }
    }
  }
}
