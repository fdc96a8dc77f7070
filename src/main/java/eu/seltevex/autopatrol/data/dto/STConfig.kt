/*
 * Holds guard, alarm, relay, ignition, input and stop flags plus a distance unit; Room maps only
 * the two guard flags, to renamed columns, and skips every @Ignore field.
 */
package eu.seltevex.autopatrol.data.dto

import androidx.room.ColumnInfo
import androidx.room.Ignore
import eu.seltevex.autopatrol.data.DistanceUnit

open class STConfig(
    @ColumnInfo(name = "gps_guard")
    var isBasicGuardOn: Boolean = false,
    @ColumnInfo(name = "gpss_on")
    var isAdvancedGuardOn: Boolean = false,
    @Ignore var isAlarmOn: Boolean = false,
    @Ignore var isRelayOn: Boolean = false,
    @Ignore var isIgnitionOn: Boolean = false,
    @Ignore var isServiceTrip: Boolean = false,
    @Ignore var isInput3On: Boolean = false,
    @Ignore var isInput4On: Boolean = false,
    @Ignore var isStopOn: Boolean = false,
    @Ignore var isStopRequested: Boolean = false,
    @Ignore var distanceUnit: DistanceUnit = DistanceUnit.KILOMETERS
) {
    /**
     * Not a constructor parameter, so it always starts false.
     */
    @Ignore var isValid: Boolean = false
}
