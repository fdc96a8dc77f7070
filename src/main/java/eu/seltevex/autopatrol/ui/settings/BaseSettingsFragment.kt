/*
 * An abstract base for preference screens. Subclasses name the XML through getPreferenceResource,
 * which onCreatePreferences inflates. It carries the ConnectionObserver state with the fragment
 * itself as lifecycle owner. It also turns the reconnection dialog's cancel result into
 * onReconnectionCanceled.
 */
package eu.seltevex.autopatrol.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import eu.seltevex.autopatrol.data.AutoPatrolDatabase
import eu.seltevex.autopatrol.ui.ConnectionObserver
import eu.seltevex.autopatrol.ui.dialog.ReconnectionDialogFragment

/**
 * A preference screen built from [getPreferenceResource] that watches the connection like the
 * other screens do (BaseFragment).
 */
abstract class BaseSettingsFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceClickListener,
    ConnectionObserver {

    /**
     * The fragment itself, not a view lifecycle owner, so observers live as long as the fragment.
     */
    override val lifeCycleOwner: LifecycleOwner
        get() = this

    override var reconnectionFragment: ReconnectionDialogFragment? = null
    override var onReconnectionCanceled: (() -> Unit)? = null

    abstract fun getPreferenceResource(): Int

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(getPreferenceResource(), rootKey)
    }

    /**
     * Null while the fragment is detached from a context.
     */
    fun getDatabase(): AutoPatrolDatabase? = context?.let { AutoPatrolDatabase.getInstance(it) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 11 with RESULT_OK is the user cancelling reconnection, as in BaseFragment.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // Does nothing if no cancel action was set.
            onReconnectionCanceled?.invoke()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
