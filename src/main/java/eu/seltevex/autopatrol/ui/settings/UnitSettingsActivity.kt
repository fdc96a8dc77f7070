package eu.seltevex.autopatrol.ui.settings

import android.os.Bundle

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.ui.BaseActivity

/**
 * Settings of one unit. The caller passes the unit's id as the "unit_id" extra, which the
 * fragment reads from this activity's intent.
 */
class UnitSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set here; the fragment fills the screen below it.
        setTitle(R.string.title_unit_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After a configuration change the fragment manager restores the fragment by itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UnitSettingsFragment.newInstance())
                .commit()
        }
    }

    /**
     * Up acts as Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
