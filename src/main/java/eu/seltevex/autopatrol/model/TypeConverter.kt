/*
 * Room type converters that store enums as Int columns and read them back. Most enums are stored
 * by ordinal. DistanceUnit is stored by its code. Any stored value that matches no constant falls
 * back to a fixed default.
 */
package eu.seltevex.autopatrol.model

import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.CommunicationKeepAliveTimeout
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.RelayAlarmUnit
import eu.seltevex.autopatrol.data.RelayHomeUnit

class TypeConverter {
    @androidx.room.TypeConverter
    fun toRelayHomeDuration(relayHomeDuration: Int): RelayHomeUnit {
        // With N constants, values such as -1 or N return MINUTES instead of throwing. Because the
        // ordinal is stored, reordering RelayHomeUnit changes the meaning of rows already saved.
        if (relayHomeDuration < 0 || relayHomeDuration >= RelayHomeUnit.values().size) {
            return RelayHomeUnit.MINUTES
        }

        return RelayHomeUnit.values()[relayHomeDuration]
    }

    /**
     * These toInteger overloads share a name, and the enum parameter type picks which one runs.
     */
    @androidx.room.TypeConverter
    fun toInteger(relayHomeUnit: RelayHomeUnit): Int {
        return relayHomeUnit.ordinal
    }

    @androidx.room.TypeConverter
    fun toRelayAlarmDuration(relayAlarmDuration: Int): RelayAlarmUnit {
        if (relayAlarmDuration < 0 || relayAlarmDuration >= RelayAlarmUnit.values().size) {
            return RelayAlarmUnit.MINUTES
        }

        return RelayAlarmUnit.values()[relayAlarmDuration]
    }

    @androidx.room.TypeConverter
    fun toInteger(relayAlarmUnit: RelayAlarmUnit): Int {
        return relayAlarmUnit.ordinal
    }

    @androidx.room.TypeConverter
    fun toAlarmType(alarmType: Int): AlarmType {
        if (alarmType < 0 || alarmType >= AlarmType.values().size) {
            return AlarmType.NONE
        }

        return AlarmType.values()[alarmType]
    }

    @androidx.room.TypeConverter
    fun toInteger(alarmType: AlarmType): Int {
        return alarmType.ordinal
    }

    @androidx.room.TypeConverter
    fun toDistanceUnit(code: Int): DistanceUnit {
        // Lookup by code survives reordering the enum. An unknown code gives KILOMETERS, and if
        // two constants shared a code the first declared would win.
        return DistanceUnit.values().firstOrNull { it.code == code } ?: DistanceUnit.KILOMETERS
    }

    @androidx.room.TypeConverter
    fun toInteger(distanceUnit: DistanceUnit): Int {
        return distanceUnit.code
    }

    @androidx.room.TypeConverter
    fun toAutoPatrolUnitType(autoPatrolUnitType: Int): AutoPatrolUnitType {
        if (autoPatrolUnitType < 0 || autoPatrolUnitType >= AutoPatrolUnitType.values().size) {
            // Out-of-range stored values are read as ETLOC30S.
            return AutoPatrolUnitType.ETLOC30S
        }

        return AutoPatrolUnitType.values()[autoPatrolUnitType]
    }

    @androidx.room.TypeConverter
    fun toInteger(autoPatrolUnitType: AutoPatrolUnitType): Int {
        return autoPatrolUnitType.ordinal
    }

    @androidx.room.TypeConverter
    fun toCommunicationKeepAliveTimeout(keepAliveTimeout: Int): CommunicationKeepAliveTimeout {
        // An out-of-range stored value is read as HOURS12.
        if (keepAliveTimeout < 0 || keepAliveTimeout >= CommunicationKeepAliveTimeout.values().size) {
            return CommunicationKeepAliveTimeout.HOURS12
        }

        return CommunicationKeepAliveTimeout.values()[keepAliveTimeout]
    }

    @androidx.room.TypeConverter
    fun toInteger(keepAliveTimeout: CommunicationKeepAliveTimeout): Int {
        return keepAliveTimeout.ordinal
    }
}
