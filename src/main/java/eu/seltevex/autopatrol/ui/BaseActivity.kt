package eu.seltevex.autopatrol.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Hands a back press to the shown fragment that listens for it; without such a fragment the
 * activity handles it as usual.
 */
abstract class BaseActivity : AppCompatActivity() {

    interface OnBackPressedListener {
        fun onBackPressed()
    }

    override fun onBackPressed() {
        // The last matching fragment in the manager's list wins, and hidden listeners are skipped.
        val listener = supportFragmentManager.fragments.lastOrNull { it.isVisible && it is OnBackPressedListener }
        if (listener != null) (listener as OnBackPressedListener).onBackPressed() else super.onBackPressed()
    }
}
