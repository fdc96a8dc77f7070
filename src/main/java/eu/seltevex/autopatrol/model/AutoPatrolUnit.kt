/*
 * Defines the Room row for one patrol unit. Identity and contact fields sit in the constructor,
 * device settings are mutable body properties with defaults, and two lists live only in memory.
 * resetUnit changes the object in memory only, so the caller must save it afterwards for the reset
 * to persist. The getters at the end pack subsets of the settings into DTOs built fresh on every
 * read, so a later field change shows in the next read but not in a DTO already taken.
 */
package eu.seltevex.autopatrol.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.CommunicationKeepAliveTimeout
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.RelayAlarmUnit
import eu.seltevex.autopatrol.data.RelayHomeUnit
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO
import java.util.ArrayList

/**
 * The unique index makes a second row with the same non-null imei conflict on insert. Rows with a
 * null imei do not collide with each other under SQLite's unique-index rules.
 */
@Entity(tableName = "auto_patrol_unit", indices = [Index(value = ["imei"], unique = true)])
data class AutoPatrolUnit(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "number_plate") var numberPlate: String = "",
    @ColumnInfo(name = "phone_number") var phoneNumber: String = "+",
    var imei: String? = null,
) {
    @ColumnInfo(name = "call_first_phone")
    var callFirstPhone: Boolean = false

    @ColumnInfo(name = "relay_home_duration")
    var relayHomeUnit: RelayHomeUnit = RelayHomeUnit.MINUTES

    @ColumnInfo(name = "relay_home_seconds")
    var relayHomeSeconds: Int = 60

    @ColumnInfo(name = "relay_alarm_duration")
    var relayAlarmUnit: RelayAlarmUnit = RelayAlarmUnit.NONE

    @ColumnInfo(name = "relay_alarm_seconds")
    var relayAlarmSeconds: Int = 0

    @ColumnInfo(name = "relay_alarm_gps")
    var relayAlarmGPS: Boolean = false

    @ColumnInfo(name = "relay_alarm_input")
    var relayAlarmInput: Boolean = true

    @ColumnInfo(name = "gps_link")
    var gpsLink: Boolean = true

    @ColumnInfo(name = "gpss_on")
    var gpssOn: Boolean = false

    /**
     * This list and history are not columns, so an object read back by Room starts with both lists
     * empty.
     */
    @Ignore
    var phones: MutableList<AuthorizedPhone> = ArrayList()

    @Ignore
    var history: List<AutoPatrolUnitHistory> = ArrayList()

    @ColumnInfo(name = "timezone_id")
    var timeZoneId: String? = null

    @ColumnInfo(name = "send_alarm_type")
    var sendAlarmType: AlarmType = AlarmType.TIME

    @ColumnInfo(name = "send_alarm_time_distance")
    var sendAlarmTimeDistance: Int = 5

    @ColumnInfo(name = "send_alarm_count")
    var sendAlarmCount: Int = 10

    @ColumnInfo(name = "confirm_sms")
    var confirmSMS: Boolean = true

    var pin: String = "4321"

    var apn: String = "internet"

    var server: String = "203.0.113.10"

    var port: String = "5555"

    @ColumnInfo(name = "gps_guard")
    var gpsGuard: Boolean = false

    @ColumnInfo(name = "data_mode")
    var dataMode: Boolean = false

    @ColumnInfo(name = "geofence_radius")
    var geofenceRadius: Int = 0

    @ColumnInfo(name = "minimum_battery_charge")
    var minimumBatteryCharge: Double = 0.0

    @ColumnInfo(name = "maximumSpeed")
    var maximumSpeed: Int = 0

    @ColumnInfo(name = "basic_protection_on")
    var basicProtectionOn: Boolean = true

    @ColumnInfo(name = "operator_command")
    var providerCommand: String = ""

    @ColumnInfo(name = "unit_type")
    var type: AutoPatrolUnitType = AutoPatrolUnitType.ETLOC50

    @ColumnInfo(name = "last_credit_command")
    var lastCreditCommand: String = ""

    @ColumnInfo(name = "last_data_communication")
    var lastDataModeCommunication: Long = 0

    @ColumnInfo(name = "data_config_user")
    var dataModeConfigurationUsername: String = ""

    @ColumnInfo(name = "data_config_password")
    var dataModeConfigurationPassword: String = ""

    @ColumnInfo(name = "keep_alive_timeout")
    var communicationKeepAliveTimeout: CommunicationKeepAliveTimeout = CommunicationKeepAliveTimeout.HOURS12

    @ColumnInfo(name = "distance_unit")
    var distanceUnit: DistanceUnit = DistanceUnit.KILOMETERS

    /**
     * Leaves the constructor fields, relayHomeUnit, relayHomeSeconds, timeZoneId, pin,
     * providerCommand, type, the data-mode login and distanceUnit unchanged. The lists are
     * replaced with new empty ones, so any code still holding the old lists keeps their contents.
     */
    fun resetUnit() {
        relayAlarmUnit = RelayAlarmUnit.NONE
        relayAlarmSeconds = 0
        relayAlarmGPS = false
        relayAlarmInput = true
        gpssOn = false

        phones = ArrayList()
        history = ArrayList()
        callFirstPhone = false
        gpsLink = true
        sendAlarmType = AlarmType.TIME
        sendAlarmTimeDistance = 5
        sendAlarmCount = 10
        confirmSMS = true
        apn = "internet"
        server = "203.0.113.10"
        port = "5555"
        gpsGuard = false
        dataMode = false
        geofenceRadius = 0
        minimumBatteryCharge = 0.0
        maximumSpeed = 0
        basicProtectionOn = true
        lastCreditCommand = ""
        lastDataModeCommunication = 0
        communicationKeepAliveTimeout = CommunicationKeepAliveTimeout.HOURS12
    }

    val dashboardRelayTimeDTO get() = RelayTimeDTO(id, relayHomeUnit, relayHomeSeconds)

    /**
     * Folds the alarm relay unit into the home-unit enum: SECONDS stays SECONDS, and any other
     * value, NONE included, becomes MINUTES. For example, NONE with 0 seconds yields MINUTES and
     * 0.
     */
    val alarmRelayTimeDTO get() = RelayTimeDTO(
        unitId = id,
        relayUnit = if (relayAlarmUnit == RelayAlarmUnit.SECONDS) RelayHomeUnit.SECONDS else RelayHomeUnit.MINUTES,
        seconds = relayAlarmSeconds,
        gpsAlarm = relayAlarmGPS,
        inputAlarm = relayAlarmInput
    )

    val alarmMessagesDTO get() = AlarmMessagesDTO(
        unitId = id,
        sendAlarmType = sendAlarmType,
        sendAlarmCount = sendAlarmCount,
        sendAlarmTimeDistance = sendAlarmTimeDistance
    )

    /**
     * A null imei is sent as an empty string. The arguments are positional, so their order must
     * match the DTO constructor's parameter order.
     */
    val dataModeConfigDTO get() = UnitDataModeConfigDTO(id, imei ?: "", phoneNumber, pin, apn, server, port, dataModeConfigurationUsername, dataModeConfigurationPassword)
}
