/*
 * Holds a unit's alarm message settings, defaulting to TIME, count 10 and distance 5. It is
 * Serializable, and unitId may be null.
 */
package eu.seltevex.autopatrol.data.dto

import eu.seltevex.autopatrol.data.AlarmType
import java.io.Serializable

data class AlarmMessagesDTO (
    val unitId: Long?,
    var sendAlarmType: AlarmType = AlarmType.TIME,
    var sendAlarmCount: Int = 10,
    var sendAlarmTimeDistance: Int = 5
): Serializable
