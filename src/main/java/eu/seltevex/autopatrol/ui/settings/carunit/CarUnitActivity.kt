package eu.seltevex.autopatrol.ui.settings.carunit

import android.os.Bundle

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.ui.BaseActivity

/**
 * The unit form: a new unit comes with the "type" extra, a stored one with "unit_id". The fragment
 * reads both from this activity's intent.
 */
class CarUnitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_unit_params)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on first creation; after recreation the fragment manager restores the form itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CarUnitFragment.newInstance())
                .commit()
        }
    }

    /**
     * Up acts as Back, which also reaches the fragment's check for unsaved edits.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
