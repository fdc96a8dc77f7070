/*
 * Converts a unit's settings between the flat, editable UnitConfig and the AutoPatrolUnit model,
 * and shares the current settings through LiveData holders in the companion. fromAutoPatrolUnit
 * builds a fresh config from a unit, and toAutoPatrolUnit writes a config back onto an existing
 * unit. update(carUnit) posts the unit's type with its data mode, its time zone and its distance
 * unit, then posts the derived config to instance. Each holder is created lazily on first access
 * and is shared by every caller.
 */
package eu.seltevex.autopatrol.data

import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import java.util.TimeZone

data class UnitConfig(
        var firstPhoneNumber: PhoneNumber? = null,
        var secondPhoneNumber: PhoneNumber? = null,
        var thirdPhoneNumber: PhoneNumber? = null,
        var numberOfSms: Int = 0,
        var numberOfUnits: Int = 0,
        var smsAlarmType: AlarmType = AlarmType.DISTANCE,
        var call: Boolean = false,
        var confirm: Boolean = false,
        var link: Boolean = false,
        var state: Boolean = false,
        var gps: Boolean = false,
        var gpss: Boolean = false,
        var area1Set: Boolean = false,
        var area2Set: Boolean = false,
        var geofenceSet: Boolean = false,
        var relayTimer: Int = 0,
        var relayOnInputAlarm: Boolean = false,
        var relayOnGpsAlarm: Boolean = false,
        var relayA: Boolean = false,
        var relayS: Boolean = false,
        var relayTimerUnit: RelayAlarmUnit = RelayAlarmUnit.SECONDS,
        var minimumBatteryCharge: Double = 0.0,
        var maximumSpeed: Int = 0
) {

    /**
     * Mutates the given unit in place and returns that same object. Phone numbers are appended to
     * the existing phones list using the unit's id, and nothing already in the list is removed.
     * state, area1Set, area2Set, geofenceSet, relayA and relayS are not written. Any timer unit
     * other than SECONDS is treated as minutes, so a relayTimer of 5 becomes 300 seconds.
     */
    fun toAutoPatrolUnit(carUnit: AutoPatrolUnit): AutoPatrolUnit = carUnit.apply {
        firstPhoneNumber?.let { phones.add(it.toAuthorizedPhone(id)) }
        secondPhoneNumber?.let { phones.add(it.toAuthorizedPhone(id)) }
        thirdPhoneNumber?.let { phones.add(it.toAuthorizedPhone(id)) }
        sendAlarmCount = numberOfSms
        sendAlarmTimeDistance = numberOfUnits
        sendAlarmType = smsAlarmType
        callFirstPhone = call
        confirmSMS = confirm
        gpsLink = link
        gpsGuard = gps
        gpssOn = gpss
        relayAlarmUnit = relayTimerUnit
        relayAlarmInput = relayOnInputAlarm
        relayAlarmGPS = relayOnGpsAlarm
        // The unit stores the relay time in seconds; the timer may be given in minutes
        relayAlarmSeconds = if (relayTimerUnit == RelayAlarmUnit.SECONDS) relayTimer else relayTimer * 60
        minimumBatteryCharge = this@UnitConfig.minimumBatteryCharge
        maximumSpeed = this@UnitConfig.maximumSpeed
    }

    companion object {
        /**
         * No initial value is set, so observers receive nothing until update posts a config.
         */
        val instance: MutableLiveData<UnitConfig> by lazy {
            MutableLiveData<UnitConfig>()
        }

        val unitId: MutableLiveData<Long> by lazy {
            // Seeded from the stored preference on first access; setUnitId changes only this
            // holder.
            MutableLiveData<Long>().also { it.value = App.preferences.unitId }
        }

        val unitType: MutableLiveData<Pair<AutoPatrolUnitType, Boolean>> by lazy {
            MutableLiveData<Pair<AutoPatrolUnitType, Boolean>>()
        }

        val timezone: MutableLiveData<TimeZone?> by lazy {
            MutableLiveData<TimeZone?>()
        }

        val distanceUnit: MutableLiveData<DistanceUnit> by lazy {
            MutableLiveData<DistanceUnit>()
        }

        /**
         * postValue may be called from any thread and is delivered later on the main thread. If it
         * is called several times before delivery, only the last value reaches observers.
         */
        fun update(config: UnitConfig) = instance.postValue(config)

        fun update(carUnit: AutoPatrolUnit) {
            unitType.postValue(Pair(carUnit.type, carUnit.dataMode))
            // A null timeZoneId posts null; an unrecognised ID yields GMT from
            // TimeZone.getTimeZone.
            timezone.postValue(carUnit.timeZoneId?.let { TimeZone.getTimeZone(it) })
            distanceUnit.postValue(carUnit.distanceUnit)
            update(fromAutoPatrolUnit(carUnit))
        }

        fun setUnitId(id: Long) = unitId.postValue(id)

        fun fromAutoPatrolUnit(carUnit: AutoPatrolUnit): UnitConfig {
            val localUnitConfig = UnitConfig()

            // Only the first three phones are read, and any missing ones leave their field null.
            carUnit.phones.getOrNull(0)?.let { phone ->
                localUnitConfig.firstPhoneNumber = PhoneNumber.fromAuthorizedPhone(phone)
            }
            carUnit.phones.getOrNull(1)?.let { phone ->
                localUnitConfig.secondPhoneNumber = PhoneNumber.fromAuthorizedPhone(phone)
            }
            carUnit.phones.getOrNull(2)?.let { phone ->
                localUnitConfig.thirdPhoneNumber = PhoneNumber.fromAuthorizedPhone(phone)
            }
            localUnitConfig.numberOfSms = carUnit.sendAlarmCount
            localUnitConfig.numberOfUnits = carUnit.sendAlarmTimeDistance
            localUnitConfig.smsAlarmType = carUnit.sendAlarmType
            localUnitConfig.call = carUnit.callFirstPhone
            localUnitConfig.confirm = carUnit.confirmSMS
            localUnitConfig.link = carUnit.gpsLink
            localUnitConfig.gps = carUnit.gpsGuard
            localUnitConfig.gpss = carUnit.gpssOn
            localUnitConfig.relayTimerUnit = carUnit.relayAlarmUnit
            localUnitConfig.relayOnInputAlarm = carUnit.relayAlarmInput
            localUnitConfig.relayOnGpsAlarm = carUnit.relayAlarmGPS
            // Any nonzero radius, including a negative one, counts as set.
            localUnitConfig.geofenceSet = carUnit.geofenceRadius != 0
            // Integer division truncates, so 150 seconds in minutes gives 2, which converts back
            // to 120 seconds.
            localUnitConfig.relayTimer = if (localUnitConfig.relayTimerUnit == RelayAlarmUnit.SECONDS) {
                carUnit.relayAlarmSeconds
            } else {
                carUnit.relayAlarmSeconds / 60
            }
            localUnitConfig.minimumBatteryCharge = carUnit.minimumBatteryCharge
            localUnitConfig.maximumSpeed = carUnit.maximumSpeed

            return localUnitConfig
        }
    }

}
