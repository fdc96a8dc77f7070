/*
 * Settings screen for one unit, whose id is read from the host activity's intent rather than from
 * fragment arguments. Preference clicks either open unit activities, carrying that id, or show
 * dialogs. The distance-unit and timezone rows are shown or hidden as UnitConfig.unitType emits a
 * pair of unit type and data-mode flag. Reset and remove each clear the unit's rows in one
 * asynchronous database transaction. Reset also keeps the unit row, tears down the socket state
 * and sends a reset SMS, while remove closes the activity.
 */
package eu.seltevex.autopatrol.ui.settings

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.preference.Preference

import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolDatabase
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.databinding.FragmentDialogTextBinding
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.BaseViewModel
import eu.seltevex.autopatrol.ui.dialog.DistanceUnitDialogFragment
import eu.seltevex.autopatrol.ui.dialog.PinDialogFragment
import eu.seltevex.autopatrol.ui.dialog.TimezoneDialogFragment
import eu.seltevex.autopatrol.ui.settings.carunit.CarUnitActivity
import eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class UnitSettingsFragment : BaseSettingsFragment(), CoroutineScope {

    private val job = Job()

    /**
     * Coroutines started with launch here run on the main thread, and all of them are cancelled
     * when onDestroy cancels job.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    companion object {

        const val UNIT_ID = "unit_id"

        fun newInstance(): UnitSettingsFragment {
            return UnitSettingsFragment()
        }
    }

    /**
     * Stays -1 when the activity is missing or the intent has no UNIT_ID extra, and every DAO call
     * below then uses -1 as the id.
     */
    private var unitId: Long = -1
    /**
     * Both start as null, so the first pair that UnitConfig emits is always applied.
     */
    private var lastUnitType: AutoPatrolUnitType? = null
    private var lastDataMode: Boolean? = null

    private lateinit var viewModel: BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        unitId = activity?.intent?.getLongExtra(UNIT_ID, -1) ?: -1
        observeConnection()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(BaseViewModel::class.java)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Its
        // first value is the unit type and its second is the data-mode flag.
        UnitConfig.unitType.observe(viewLifecycleOwner, Observer {
            setDataPreferencesVisibility(it.first, it.second)
        })
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // Every listed preference routes to onPreferenceClick on this fragment. A key missing from
        // the XML is skipped by the safe call.
        findPreference<Preference>(getString(R.string.key_unit_params))?.onPreferenceClickListener =
                this
        findPreference<Preference>(getString(R.string.key_unit_texts))?.onPreferenceClickListener =
                this
        findPreference<Preference>(getString(R.string.key_unit_pin))?.onPreferenceClickListener =
                this
        findPreference<Preference>(getString(R.string.key_unit_timezone))?.onPreferenceClickListener =
                this
        findPreference<Preference>(getString(R.string.key_distance_unit))?.onPreferenceClickListener =
                this
        findPreference<Preference>(getString(R.string.key_unit_reset))?.onPreferenceClickListener =
                this
        findPreference<Preference>(getString(R.string.key_unit_remove))?.onPreferenceClickListener =
                this
    }

    // Shows or hides the distance unit and timezone preferences depending on unit type and data mode
    private fun setDataPreferencesVisibility(unitType: AutoPatrolUnitType, dataMode: Boolean) {
        // Repeated emissions are ignored so they do not launch new coroutines. For example,
        // (ETLOC50, true) followed by (ETLOC50, true) returns here, but a later (ETLOC50, false)
        // goes on.
        if (lastUnitType == unitType && lastDataMode == dataMode) {
            return
        }

        lastUnitType = unitType
        lastDataMode = dataMode

        when (unitType) {
            // ETLOC30S hides both rows whatever the data mode.
            AutoPatrolUnitType.ETLOC30S -> {
                launch {
                    findPreference<Preference>(getString(R.string.key_distance_unit))?.isVisible =
                            false
                    // The timezone change comes 50 ms after the distance change. Because delay
                    // suspends, the second change is dropped if the job is cancelled in between.
                    delay(50)
                    findPreference<Preference>(getString(R.string.key_unit_timezone))?.isVisible =
                            false
                }
            }
            // ETLOC50 always shows the distance unit but shows the timezone only in data mode.
            AutoPatrolUnitType.ETLOC50 -> {
                launch {
                    findPreference<Preference>(getString(R.string.key_distance_unit))?.isVisible =
                            true
                    delay(50)
                    findPreference<Preference>(getString(R.string.key_unit_timezone))?.isVisible =
                            dataMode
                }
            }
        }
    }

    override fun onPreferenceClick(preference: Preference?): Boolean {
        // The key is compared with each resource string in turn. A key that matches none does
        // nothing and still counts as handled.
        when (preference?.key) {
            getString(R.string.key_unit_params) -> {
                val intent = Intent(context, CarUnitActivity::class.java)
                // The id is passed on under the same UNIT_ID key that this fragment reads in
                // onCreate.
                intent.putExtra(UNIT_ID, unitId)
                startActivity(intent)
            }
            getString(R.string.key_unit_texts) -> {
                val intent = Intent(context, MessageTextsActivity::class.java)
                intent.putExtra(UNIT_ID, unitId)
                startActivity(intent)
            }
            getString(R.string.key_unit_reset) -> showResetDialog()
            getString(R.string.key_unit_remove) -> showRemoveDialog()
            getString(R.string.key_unit_pin) -> {
                val dialog = PinDialogFragment.newInstance()
                dialog.show(activity?.supportFragmentManager, "PinDialogFragment")
            }
            getString(R.string.key_unit_timezone) -> {
                val dialog = TimezoneDialogFragment.newInstance()
                dialog.show(activity?.supportFragmentManager, "TimezoneDialogFragment")
            }
            getString(R.string.key_distance_unit) -> {
                val dialog = DistanceUnitDialogFragment.newInstance()
                dialog.show(activity?.supportFragmentManager, "DistanceUnitDialogFragment")
            }
        }
        return true
    }

    private fun showResetDialog() {
        val binding = FragmentDialogTextBinding.inflate(activity!!.layoutInflater)
        binding.lifecycleOwner = viewLifecycleOwner
        // Picks the data-mode text only when the current pair says data mode is on. A null value
        // falls back to the SMS text.
        binding.text =
                if (UnitConfig.unitType.value?.second == true) getString(R.string.settings_unit_reset_description_data)
                else getString(R.string.settings_unit_reset_description_sms)
        AlertDialog.Builder(context!!)
                .setTitle(R.string.settings_unit_reset_question)
                .setView(binding.root)
                .setPositiveButton(R.string.settings_unit_reset_confirm) { _, _ ->
                    if (SocketService.instance.isConnected) {
                        // When the socket is connected, a reset is also requested over the data
                        // channel, and the database is cleared again on success. Errors from that
                        // request are ignored.
                        DataClient.reset(object : DataClient.Callback<Boolean> {
                            override fun onResponse(body: Boolean) {
                                resetUnitInDB()
                            }

                            override fun onError(errorType: DataClient.ErrorType) {
                            }
                        })
                    }
                    // Runs whether or not the socket is connected, so when connected the database
                    // can be cleared twice.
                    resetUnitInDB()
                    activity?.let {
                        // The reset command is built from the stored PIN and addressed to the
                        // stored unit phone number. It is sent only while the fragment is attached
                        // to an activity.
                        val sms = Sms(
                                App.preferences.unitPhoneNumber,
                                OutParser.parseReset(App.preferences.unitPin)
                        )
                        viewModel.sendSms(it, sms)
                    }
                }
                .setNegativeButton(R.string.cancel, null).create().show()
    }

    fun resetUnitInDB() {
        // reset runs inside a transaction, and afterReset runs once it completes. When getDatabase
        // returns null, nothing is cleared.
        getDatabase()?.runInTransactionAsync(::reset, { afterReset() })
    }

    /**
     * Deletes the unit's trip points, trip info, authorized phones, history and texts. It then
     * loads the unit row synchronously inside the transaction, resets it in place and writes it
     * back, so the unit itself remains.
     */
    private fun reset(db: AutoPatrolDatabase) {
        db.tripPointDao().deleteByUnitId(unitId)
        db.tripInfoDao().deleteByUnitId(unitId)
        db.authorizedPhoneDao().deleteByUnitId(unitId)
        db.autoPatrolUnitHistoryDao().deleteByUnitId(unitId)
        db.autoPatrolUnitTextsDao().deleteById(unitId)
        val map = db.autoPatrolUnitDao().getByIdSynchronized(unitId)
        map.resetUnit()
        db.autoPatrolUnitDao().update(map)
    }

    /**
     * Same child deletions as reset, but the unit row is deleted last instead of being reset.
     */
    private fun remove(db: AutoPatrolDatabase) {
        db.tripPointDao().deleteByUnitId(unitId)
        db.tripInfoDao().deleteByUnitId(unitId)
        db.authorizedPhoneDao().deleteByUnitId(unitId)
        db.autoPatrolUnitHistoryDao().deleteByUnitId(unitId)
        db.autoPatrolUnitTextsDao().deleteById(unitId)
        db.autoPatrolUnitDao().deleteById(unitId)
    }

    /**
     * Disconnects only if a connection is open. The DISABLED state is posted either way.
     */
    private fun afterReset() {
        if (SocketService.instance.isConnected) {
            SocketService.instance.disconnect(false)
        }
        // postValue can be called from any thread, so this works whichever thread the transaction
        // callback runs on.
        SocketService.state.postValue(SocketService.State.DISABLED)
    }

    private fun showRemoveDialog() {
        AlertDialog.Builder(context!!).apply {
            setTitle(R.string.settings_unit_remove_question)
            setPositiveButton(R.string.settings_unit_remove_confirm) { _, _ ->
                getDatabase()?.runInTransactionAsync(::remove, { activity?.finish() })
            }
            setNegativeButton(R.string.cancel, null)
        }.create().show()
    }

    /**
     * Supplies the preference XML that onCreatePreferences then looks up by key.
     */
    override fun getPreferenceResource(): Int {
        return R.xml.pref_unit
    }
}
