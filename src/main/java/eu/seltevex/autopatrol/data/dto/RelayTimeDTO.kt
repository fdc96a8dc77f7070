/*
 * Serializable relay timing settings for a unit. Each alarm flag is nullable, so null stays
 * distinct from false.
 */
package eu.seltevex.autopatrol.data.dto

import eu.seltevex.autopatrol.data.RelayHomeUnit
import java.io.Serializable

data class RelayTimeDTO(
    val unitId: Long?,
    var relayUnit: RelayHomeUnit = RelayHomeUnit.MINUTES,
    var seconds: Int = 0,
    var gpsAlarm: Boolean? = null,
    var inputAlarm: Boolean? = null,
    var areaAlarm: Boolean? = null,
    var speedAlarm: Boolean? = null
): Serializable
