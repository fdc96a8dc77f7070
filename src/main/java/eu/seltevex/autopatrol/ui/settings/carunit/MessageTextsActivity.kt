package eu.seltevex.autopatrol.ui.settings.carunit

import android.os.Bundle

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.ui.BaseActivity

/**
 * The unit's alarm message texts; the unit comes as the "unit_id" extra, read by the fragment.
 */
class MessageTextsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_unit_texts)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On re-creation the fragment is restored by the fragment manager, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MessageTextsFragment.newInstance())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up takes the same path as the back key.
        onBackPressed()
        return true
    }
}
