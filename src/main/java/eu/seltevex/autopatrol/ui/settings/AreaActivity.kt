package eu.seltevex.autopatrol.ui.settings

import android.os.Bundle

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.ui.BaseActivity
import eu.seltevex.autopatrol.util.AreaType

/**
 * Hosts the entry area, exit area or geofence editor named by the "ARG_AREA_TYPE" extra; the
 * fragment sets the result (RESULT_OK with "ARG_IS_AREA_SET") and handles the Up button.
 */
class AreaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra opens the entry area editor.
        val areaType = intent.getSerializableExtra("ARG_AREA_TYPE") as AreaType? ?: AreaType.ENTRY_AREA
        setTitle(when (areaType) {
            AreaType.ENTRY_AREA -> R.string.entry_area
            AreaType.EXIT_AREA -> R.string.exit_area
            AreaType.GEOFENCE -> R.string.geofence
        })
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on first creation; after recreation the fragment is restored with its own
        // arguments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content,
                    AreaFragment.newInstance(intent.getBooleanExtra(AreaFragment.ARG_IS_AREA_SET, false), areaType))
                .commit()
        }
    }
}
