package eu.seltevex.autopatrol.ui.settings.carunit

import android.os.Bundle

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.ui.BaseActivity

/**
 * Started for a result (RequestCode.DATA_MODE_CONFIG) with the unit's config in the
 * "data_mode_config" extra. The fragment sets the result and finishes once the unit is reached
 * over data.
 */
class DataModeSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_data_mode)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On re-creation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DataModeSettingsFragment.newInstance())
                .commit()
        }
    }

    /**
     * The fragment keeps the back key to itself, so the up button is the way out without a
     * result.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        finish()
        return true
    }
}
