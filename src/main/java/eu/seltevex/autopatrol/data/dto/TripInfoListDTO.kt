/*
 * Carries a mutable list of trips with its first and last item ids.
 */
package eu.seltevex.autopatrol.data.dto

import eu.seltevex.autopatrol.model.TripInfo
import java.util.ArrayList

class TripInfoListDTO {
    var firstItemId = 0;

    var lastItemId = 0;

    var tripInfoList: MutableList<TripInfo> = ArrayList()
}
