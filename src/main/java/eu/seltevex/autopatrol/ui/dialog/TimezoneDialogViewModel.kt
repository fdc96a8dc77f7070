/*
 * Backs a time zone picker by grouping the platform's zone IDs by region once, on first use. The
 * caller sets selectedRegion and then reads that region's zones through timezones. setTimezone
 * saves the choice for the current unit and publishes it through UnitConfig.timezone.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Application
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.ui.BaseViewModel
import java.util.TimeZone

class TimezoneDialogViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        val REGIONS = listOf(
            "Africa",
            "America",
            "Antarctica",
            "Arctic",
            "Asia",
            "Atlantic",
            "Australia",
            "Europe",
            "Indian",
            "Pacific"
        )
    }

    var selectedRegion: String? = null

    // Zone IDs of the form "Region/City", grouped by region, with the city name made readable
    private val timezoneMap: Map<String, List<Pair<String, TimeZone>>> by lazy {
        val map = mutableMapOf<String, MutableList<Pair<String, TimeZone>>>()

        TimeZone.getAvailableIDs().forEach { id ->
            val split = id.split("/")
            // Only IDs with exactly one slash and a listed region are kept, so
            // "America/Argentina/Buenos_Aires" (three parts) and "Etc/UTC" (region not listed) are
            // skipped.
            if (split.size != 2 || !REGIONS.contains(split[0])) return@forEach
            map.getOrPut(split[0]) { mutableListOf() }.add(
                split[1].replace("_", " ") to TimeZone.getTimeZone(id)
            )
        }

        map
    }

    /**
     * This is null until a region is chosen, and also when the chosen region has no kept zones.
     * Each list keeps the order given by getAvailableIDs.
     */
    val timezones: List<Pair<String, TimeZone>>?
        get() = selectedRegion?.let { timezoneMap[it] }

    fun setTimezone(timeZone: TimeZone? = null) {
        // Nothing runs when database is null. Passing null as timeZone clears the stored zone ID.
        database?.runInTransactionAsync({
            val id = UnitConfig.unitId.value
            if (id != null) {
                it.autoPatrolUnitDao().setTimeZoneId(id, timeZone?.id)
            }
        }, {
            UnitConfig.timezone.postValue(timeZone)
        })
    }
}
