/*
 * Adds live unit readings such as battery voltages, GSM signal, GPS state and satellite count to
 * the STConfig flags, each defaulting to zero or false.
 */
package eu.seltevex.autopatrol.data.dto

class UnitState(
    var chargingBackupBattery: Boolean = false,
    var isGpsOn: Boolean = false,
    var locationAvailable: Boolean = false,
    var batteryVoltage: Double = 0.0,
    var backupBatteryVoltage: Double = 0.0,
    var gsmSignal: Double = 0.0,
    var satelliteCount: String = "0",
): STConfig()
