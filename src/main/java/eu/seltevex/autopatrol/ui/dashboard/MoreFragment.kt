/*
 * Lists the monitoring and tool entries of the selected unit and opens the matching dialog or area
 * screen. Each entry goes through onItemClicked, which first requires a chosen unit and then
 * either SMS mode (for entries the unit also takes by SMS) or a live connection. Current values
 * come from UnitConfig.instance, with defaults when it is empty. The battery, speed and area
 * entries set this fragment as the dialog's target or start the area screen for a result.
 * onActivityResult then stores the alarm limits in the database and updates UnitConfig, and
 * selecting the page while connected asks the unit for its config.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.BaseFragment
import eu.seltevex.autopatrol.ui.BaseViewModel
import eu.seltevex.autopatrol.ui.dialog.BatterySpeedDialogFragment
import eu.seltevex.autopatrol.ui.dialog.CreditDialogFragment
import eu.seltevex.autopatrol.ui.dialog.FirmwareDialogFragment
import eu.seltevex.autopatrol.ui.dialog.InfoDialogFragment
import eu.seltevex.autopatrol.ui.dialog.OffStopDialogFragment
import eu.seltevex.autopatrol.ui.dialog.StopSmsDialogFragment
import eu.seltevex.autopatrol.ui.dialog.UnitConfigDialogFragment
import eu.seltevex.autopatrol.ui.dialog.UnitStateDialogFragment
import eu.seltevex.autopatrol.ui.settings.AreaActivity
import eu.seltevex.autopatrol.ui.settings.AreaFragment
import eu.seltevex.autopatrol.util.AreaType
import eu.seltevex.autopatrol.util.DialogHelper
import eu.seltevex.autopatrol.util.RequestCode
import kotlin.math.roundToInt

/**
 * Monitoring and tools of the selected unit: each entry opens its dialog or screen.
 */
class MoreFragment : BaseFragment(), MainActivity.OnFragmentSelectedListener {

    /**
     * Only used here for the preferences (unit id) and the database.
     */
    lateinit var viewModel: BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(BaseViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A lambda, so each click reads the config current at that moment rather than at view
        // creation.
        val config = { UnitConfig.instance.value ?: UnitConfig() }

        onItemClicked(R.id.batteryItem, true) {
            // The dialog counts the voltage in tenths.
            BatterySpeedDialogFragment.newInstance((config().minimumBatteryCharge * 10).roundToInt(), BatterySpeedDialogFragment.Type.BATTERY)
                .show(BatterySpeedDialogFragment.TAG, RequestCode.BATTERY_CHARGE)
        }
        onItemClicked(R.id.speedItem, true) {
            BatterySpeedDialogFragment.newInstance(config().maximumSpeed, BatterySpeedDialogFragment.Type.SPEED)
                .show(BatterySpeedDialogFragment.TAG, RequestCode.MAX_SPEED)
        }
        // Entry and exit areas pass false and open only while connected; the geofence below also
        // opens in SMS mode.
        onItemClicked(R.id.entryAreaItem, false) { openArea(AreaType.ENTRY_AREA, config().area1Set, RequestCode.MONITOR_ENTRY_AREA) }
        onItemClicked(R.id.exitAreaItem, false) { openArea(AreaType.EXIT_AREA, config().area2Set, RequestCode.MONITOR_EXIT_AREA) }
        onItemClicked(R.id.geofenceItem, true) { openArea(AreaType.GEOFENCE, config().geofenceSet, RequestCode.MONITOR_GEOFENCE) }
        onItemClicked(R.id.creditItem, true) { CreditDialogFragment.newInstance().show(CreditDialogFragment.TAG) }
        onItemClicked(R.id.firmwareItem, false) { FirmwareDialogFragment.newInstance().show(FirmwareDialogFragment.TAG) }
        onItemClicked(R.id.unitConfigItem, false) { UnitConfigDialogFragment.newInstance().show(UnitConfigDialogFragment.TAG) }
        onItemClicked(R.id.unitStateItem, false) { UnitStateDialogFragment.newInstance().show(UnitStateDialogFragment.TAG) }
        onItemClicked(R.id.unitOffItem, true) {
            OffStopDialogFragment.newInstance(OffStopDialogFragment.Type.OFF).show(OffStopDialogFragment.TAG)
        }
        onItemClicked(R.id.stopItem, true) {
            // In SMS mode the stop command goes through the SMS dialog; otherwise it goes through
            // the same dialog as switching off, in its STOP type.
            if (SocketService.state.value == SocketService.State.DISABLED) StopSmsDialogFragment.newInstance().show(StopSmsDialogFragment.TAG)
            else OffStopDialogFragment.newInstance(OffStopDialogFragment.Type.STOP).show(OffStopDialogFragment.TAG)
        }
        // Help stays reachable without a unit or connection, so it skips onItemClicked's checks.
        view.findViewById<View>(R.id.helpItem).setOnClickListener {
            InfoDialogFragment.newInstance(InfoDialogFragment.Type.MORE).show(InfoDialogFragment.TAG)
        }
    }

    /**
     * While connected, the unit's own config (areas, alarm limits) replaces the one read from the
     * database; getConfig hands it to UnitConfig.
     */
    override fun onFragmentSelected() {
        // Both callbacks are empty: a failure is dropped without notice, and nothing here waits
        // for the reply.
        if (SocketService.instance.isConnected) DataClient.getConfig(object : DataClient.Callback<UnitConfig> {
            override fun onResponse(body: UnitConfig) {}
            override fun onError(errorType: DataClient.ErrorType) {}
        })
    }

    /**
     * Without a unit the add-unit dialog opens instead; entries the unit also takes by SMS open
     * in SMS mode, the others only while connected.
     */
    private fun onItemClicked(id: Int, bySms: Boolean, open: () -> Unit) =
        requireView().findViewById<View>(id).setOnClickListener {
            // An id of -1 means no unit is chosen.
            if (UnitConfig.unitId.value == -1L) {
                activity?.run { DialogHelper.showAddUnitDialog(this, supportFragmentManager) }
            } else if (bySms && SocketService.state.value == SocketService.State.DISABLED || checkConnectionWithToast()) {
                open()
            }
        }

    /**
     * This extension does not clash with DialogFragment.show(FragmentManager, String), whose
     * parameters differ. The target makes the dialog's result reach this fragment's
     * onActivityResult, and dialogs given no request code get no target.
     */
    private fun DialogFragment.show(tag: String, requestCode: Int? = null) {
        requestCode?.let { setTargetFragment(this@MoreFragment, it) }
        show(this@MoreFragment.requireActivity().supportFragmentManager, tag)
    }

    /**
     * The "ARG_AREA_TYPE" key is the literal that AreaActivity reads back.
     */
    private fun openArea(areaType: AreaType, isAreaSet: Boolean, requestCode: Int) =
        startActivityForResult(Intent(context, AreaActivity::class.java)
            .putExtra(AreaFragment.ARG_IS_AREA_SET, isAreaSet)
            .putExtra("ARG_AREA_TYPE", areaType), requestCode)

    /**
     * Keeps the shown unit config in step with what the unit took; the alarm limits are stored too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or empty result changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return super.onActivityResult(requestCode, resultCode, data)
        val id = viewModel.preferences.unitId
        // Read once for every request code; a missing extra gives 0 or false.
        val value = data.getIntExtra(BatterySpeedDialogFragment.VALUE, 0)
        val isAreaSet = data.getBooleanExtra(AreaFragment.ARG_IS_AREA_SET, false)
        when (requestCode) {
            RequestCode.BATTERY_CHARGE -> {
                // The id is read before the async write; with no database, only the shown config
                // is changed.
                viewModel.database?.runInTransactionAsync({ it.autoPatrolUnitDao().setBattery(id, value / 10.0) })
                // The tenths come back as volts here: 115 gives 11.5.
                updateConfig { minimumBatteryCharge = value / 10.0 }
            }
            RequestCode.MAX_SPEED -> {
                viewModel.database?.runInTransactionAsync({ it.autoPatrolUnitDao().setMaximumSpeed(id, value) })
                updateConfig { maximumSpeed = value }
            }
            // The area screen reports whether an area is now set, and that flag replaces the
            // stored one.
            RequestCode.MONITOR_ENTRY_AREA -> updateConfig { area1Set = isAreaSet }
            RequestCode.MONITOR_EXIT_AREA -> updateConfig { area2Set = isAreaSet }
            RequestCode.MONITOR_GEOFENCE -> updateConfig { geofenceSet = isAreaSet }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun updateConfig(change: UnitConfig.() -> Unit) {
        // apply changes the current instance in place, or a fresh default one, and the result is
        // then passed to UnitConfig.update.
        UnitConfig.update((UnitConfig.instance.value ?: UnitConfig()).apply(change))
    }

    companion object {
        fun newInstance() = MoreFragment()
    }
}
