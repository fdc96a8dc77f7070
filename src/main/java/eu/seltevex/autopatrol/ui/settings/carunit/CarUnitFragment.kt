/*
 * Edits one unit's settings in a form bound to the view model's carUnit, its authorized phones and
 * its validator. Item taps arrive through ClickHandler, which opens dialogs targeting this
 * fragment. onActivityResult copies each dialog's result onto carUnit, tells the view model which
 * part changed, and posts carUnit again. The communication type spinner switches SMS mode off
 * directly, but reaches data mode only through the data mode settings screen. Uploading sends the
 * changes by SMS or over the connection and closes the screen once the unit is saved, while Back
 * asks before dropping changes not yet uploaded.
 */
package eu.seltevex.autopatrol.ui.settings.carunit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.RelayAlarmUnit
import eu.seltevex.autopatrol.data.RelayHomeUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO
import eu.seltevex.autopatrol.data.dto.UnitFormErrorsDTO
import eu.seltevex.autopatrol.databinding.FragmentCarUnitBinding
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.ui.BaseFragment
import eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment
import eu.seltevex.autopatrol.ui.dialog.AuthorizedPhoneDialogFragment
import eu.seltevex.autopatrol.ui.dialog.InfoDialogFragment
import eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment
import eu.seltevex.autopatrol.ui.settings.UnitSettingsFragment
import eu.seltevex.autopatrol.util.DialogHelper
import eu.seltevex.autopatrol.util.RequestCode

class CarUnitFragment : BaseFragment() {

    /**
     * Bound into the layout as itemClickHandler; ClickHandler implements it.
     */
    interface ItemClickHandler {
        fun onDashboardRelayClicked()
        fun onAlarmRelayClicked()
        fun onAuthorizedPhoneClicked(index: Int)
        fun onCallFirstPhoneClicked()
        fun onSendGPSAsLinkClicked()
        fun onAlarmMessagesClicked()
        fun onConfirmSMSClicked()
        fun onUploadSettingsClicked()
    }

    companion object {
        /**
         * The extra key for the AutoPatrolUnitType of a new unit.
         */
        const val TYPE = "type"

        fun newInstance(): CarUnitFragment {
            return CarUnitFragment()
        }
    }

    lateinit var viewModel: CarUnitViewModel
    private lateinit var binding: FragmentCarUnitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        activity?.let {
            // A new unit comes with its type and no id (-1); a stored one with its id.
            viewModel = ViewModelProviders.of(this, CarUnitViewModel.Factory(it.application,
                    it.intent.getLongExtra(UnitSettingsFragment.UNIT_ID, -1),
                    it.intent.getSerializableExtra(TYPE) as AutoPatrolUnitType?))
                    .get(CarUnitViewModel::class.java)
        }
        // A stored unit passed the form when it was saved, so its form starts without errors.
        if (viewModel.id != -1L && viewModel.carUnitValidator.errors.value == null) {
            // Set only when no errors exist yet, so errors the view model kept across a
            // configuration change are left in place.
            viewModel.carUnitValidator.errors.value = UnitFormErrorsDTO()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCarUnitBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.carUnitValidator = viewModel.carUnitValidator
        binding.carUnit = viewModel.carUnit
        binding.authorizedPhones = viewModel.authorizedPhones
        // The distance unit for labels in the layout comes from UnitConfig.
        binding.distanceUnit = UnitConfig.distanceUnit
        binding.itemClickHandler = ClickHandler()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeProgress(viewModel.loadingState)

        // Item 0 is SMS, item 1 data. Data is taken only after its settings reached the unit, in
        // onActivityResult.
        binding.communicationTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val unit = viewModel.carUnit.value ?: return
                // Choosing data while already in data mode does nothing, so the settings screen is
                // not reopened.
                if (position == 1 && !unit.dataMode) {
                    val intent = Intent(context, DataModeSettingsActivity::class.java)
                    // The current data mode config is passed in as the screen's starting values.
                    intent.putExtra(DataModeSettingsFragment.DATA_MODE_CONFIG, viewModel.dataModeConfigDTO)
                    startActivityForResult(intent, RequestCode.DATA_MODE_CONFIG)
                } else if (position == 0) {
                    // SMS mode is taken at once, in place on the unit, without posting carUnit.
                    unit.dataMode = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Every carUnit change brings the spinner back in line with the unit's mode.
        viewModel.carUnit.observe(viewLifecycleOwner, Observer { it?.let { showCommunicationType(it) } })

        // The unit's reply is merged onto carUnit, so the download waits for the stored unit's
        // database row; a new unit downloads nothing.
        if (viewModel.id != -1L) viewModel.carUnit.observe(viewLifecycleOwner, object : Observer<AutoPatrolUnit> {
            override fun onChanged(unit: AutoPatrolUnit?) {
                // A null id means the database row has not arrived yet.
                if (unit?.id == null) return
                // Removed at once, so the download runs once per view.
                viewModel.carUnit.removeObserver(this)
                viewModel.initUnitConfig { checkConnectionWithToast() }
            }
        })
    }

    private fun showCommunicationType(unit: AutoPatrolUnit) {
        val position = if (unit.dataMode) 1 else 0
        // Selecting the shown item again would reach the listener (ReselectableSpinner).
        if (binding.communicationTypeSpinner.selectedItemPosition != position) {
            // The listener then sees a data-mode unit at position 1 and does nothing, so showing
            // the stored mode opens no screen.
            binding.communicationTypeSpinner.setSelection(position)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_car_unit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_car_unit_info) return super.onOptionsItemSelected(item)
        // ETLOC30S gets its own help; any other type, or no unit yet, gets the 50 help.
        InfoDialogFragment.newInstance(
                if (viewModel.carUnit.value?.type == AutoPatrolUnitType.ETLOC30S) InfoDialogFragment.Type.CAR_UNIT_30S
                else InfoDialogFragment.Type.CAR_UNIT_50)
                .show(parentFragmentManager, InfoDialogFragment.TAG)
        return true
    }

    /**
     * Edits still waiting for their upload are dropped only after the user agrees.
     */
    override fun onBackPressed() {
        activity?.let {
            if (viewModel.isUnitConfigUploadRequired) {
                // The screen finishes only once the user agrees in the dialog.
                DialogHelper.showExitWithoutSavingDialog(it) { it.finish() }
            } else {
                it.finish()
            }
        }
    }

    private fun showDialog(dialog: DialogFragment, requestCode: Int, tag: String) {
        // The dialogs hand their result to this fragment's onActivityResult.
        dialog.setTargetFragment(this, requestCode)
        // The parent fragment manager holds the dialog, and the target set above routes its result
        // back here.
        dialog.show(parentFragmentManager, tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val unit = viewModel.carUnit.value
        if (resultCode != Activity.RESULT_OK || data == null || unit == null) {
            // A data mode setup left without a connection leaves the unit as it was.
            unit?.let { showCommunicationType(it) }
            return super.onActivityResult(requestCode, resultCode, data)
        }
        when (requestCode) {
            // The dashboard relay's unit and seconds are copied as returned.
            RequestCode.DASHBOARD_RELAY -> (data.getSerializableExtra(RelayTimeDialogFragment.RELAY_TIME) as RelayTimeDTO).let {
                unit.relayHomeUnit = it.relayUnit
                unit.relayHomeSeconds = it.seconds
            }
            RequestCode.ALARM_RELAY -> (data.getSerializableExtra(RelayTimeDialogFragment.RELAY_TIME) as RelayTimeDTO).let {
                // The dialog returns a home-relay unit: SECONDS maps to SECONDS, and any other
                // value to MINUTES.
                unit.relayAlarmUnit = if (it.relayUnit == RelayHomeUnit.SECONDS) RelayAlarmUnit.SECONDS else RelayAlarmUnit.MINUTES
                unit.relayAlarmSeconds = it.seconds
                // Null flags count as false.
                unit.relayAlarmGPS = it.gpsAlarm ?: false
                unit.relayAlarmInput = it.inputAlarm ?: false
                viewModel.alarmRelayUpdated()
            }
            RequestCode.ALARM_MESSAGES -> (data.getSerializableExtra(AlarmMessagesDialogFragment.ALARM_MESSAGES) as AlarmMessagesDTO).let {
                unit.sendAlarmType = it.sendAlarmType
                unit.sendAlarmCount = it.sendAlarmCount
                unit.sendAlarmTimeDistance = it.sendAlarmTimeDistance
                viewModel.alarmMessagesUpdated()
            }
            RequestCode.AUTHORIZED_PHONE -> {
                val phone = data.getSerializableExtra(AuthorizedPhoneDialogFragment.AUTHORIZED_PHONE) as AuthorizedPhone
                val index = data.getIntExtra(AuthorizedPhoneDialogFragment.PHONE_INDEX, -1)
                // A new list is built, so the LiveData gets a new list instead of a changed one.
                val phones = viewModel.authorizedPhones.value.orEmpty().toMutableList()
                // The dialog lets an emptied number through: that phone is removed.
                when {
                    // For example, emptying phone 2 removes it; a new phone (index -1) with an
                    // empty number adds nothing.
                    phone.number.isEmpty() -> if (index != -1) phones.removeAt(index)
                    // Index -1 marks a new phone, which goes to the end of the list.
                    index == -1 -> phones.add(phone)
                    else -> phones[index] = phone
                }
                viewModel.authorizedPhones.value = phones
                viewModel.authorizedPhonesUpdated()
            }
            RequestCode.DATA_MODE_CONFIG -> (data.getSerializableExtra(DataModeSettingsFragment.DATA_MODE_CONFIG) as UnitDataModeConfigDTO).let {
                unit.imei = it.imei
                unit.server = it.server
                unit.port = it.port
                unit.apn = it.apn
                unit.dataModeConfigurationUsername = it.username
                unit.dataModeConfigurationPassword = it.password
                unit.dataMode = true
            }
            else -> return super.onActivityResult(requestCode, resultCode, data)
        }
        // The same object is posted again, so the binding and the spinner observer see the edits.
        viewModel.carUnit.value = unit
    }

    inner class ClickHandler : ItemClickHandler {
        override fun onDashboardRelayClicked() =
                showDialog(RelayTimeDialogFragment.newInstance(viewModel.dashboardRelayTimeDTO), RequestCode.DASHBOARD_RELAY, RelayTimeDialogFragment.TAG)

        override fun onAlarmRelayClicked() =
                showDialog(RelayTimeDialogFragment.newInstance(viewModel.alarmRelayTimeDTO), RequestCode.ALARM_RELAY, RelayTimeDialogFragment.TAG)

        override fun onAuthorizedPhoneClicked(index: Int) {
            // The dialog edits a copy, so cancelling it leaves the listed phone untouched.
            val phone = viewModel.authorizedPhones.value?.getOrNull(index)?.let { p ->
                p.copy().apply { alarmGPS = p.alarmGPS; alarmInput = p.alarmInput; alarmArea = p.alarmArea; alarmSystem = p.alarmSystem }
            }
            // An index with no phone opens the dialog for a new phone with index -1. The type
            // falls back to ETLOC50 while the unit is not loaded.
            showDialog(AuthorizedPhoneDialogFragment.newInstance(viewModel.id, viewModel.carUnit.value?.type ?: AutoPatrolUnitType.ETLOC50,
                    phone, if (phone != null) index else -1), RequestCode.AUTHORIZED_PHONE, AuthorizedPhoneDialogFragment.TAG)
        }

        /**
         * This and the other toggles only tell the view model which part changed; the bound unit
         * already holds the new value.
         */
        override fun onCallFirstPhoneClicked() = viewModel.callFistPhoneUpdated()

        override fun onSendGPSAsLinkClicked() = viewModel.sendGPSAsLinkUpdated()

        override fun onAlarmMessagesClicked() =
                showDialog(AlarmMessagesDialogFragment.newInstance(viewModel.alarmMessagesDTO), RequestCode.ALARM_MESSAGES, AlarmMessagesDialogFragment.TAG)

        override fun onConfirmSMSClicked() = viewModel.confirmSMSUpdated()

        /**
         * A unit in SMS mode gets one combined SMS; a unit in data mode gets its changed parts over
         * the connection and is then read back. The screen closes once the unit is saved.
         */
        override fun onUploadSettingsClicked() {
            // Nothing happens before the unit has loaded.
            val unit = viewModel.carUnit.value ?: return
            // The trailing Unit gives the lambda the () -> Unit type the upload calls take.
            val onSaved = { activity?.finish(); Unit }
            if (!unit.dataMode) {
                // SMS mode needs no connection check.
                activity?.let { viewModel.sendUnitConfigSms(it, onSaved) }
            } else if (checkConnectionWithToast()) {
                // Data mode uploads only after the connection check passes.
                viewModel.uploadUnitConfig(onSaved)
            }
        }
    }
}
