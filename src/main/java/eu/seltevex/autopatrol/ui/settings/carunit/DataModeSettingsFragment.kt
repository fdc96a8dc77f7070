/*
 * Edits a unit's data-mode settings, sends them to the unit by SMS, and then connects to the unit
 * over the socket. onCreate puts the config into the view model, and onCreateView binds it to the
 * form. The send button disconnects the socket and asks the view model to send the SMS. When the
 * fragment resumes and lastSms is set, a coroutine waits out the setup time counted from that SMS.
 * It then stores the config as the activity result and connects; a successful connection finishes
 * the activity.
 */
package eu.seltevex.autopatrol.ui.settings.carunit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO
import eu.seltevex.autopatrol.databinding.FragmentDataModeSettingsBinding
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.BaseFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * Coroutines run on the Main dispatcher, so the wait in onResume can touch dialogs and the
 * activity directly.
 */
class DataModeSettingsFragment : BaseFragment(), CoroutineScope {

    /**
     * onPause cancels only the children of this job, never the job itself, so onResume can still
     * launch a new wait.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    companion object {
        /**
         * This extra key is used both to read the initial config and to return the edited config
         * in the activity result.
         */
        const val DATA_MODE_CONFIG = "data_mode_config"

        fun newInstance(): DataModeSettingsFragment {
            return DataModeSettingsFragment()
        }

    }

    lateinit var viewModel: DataModeSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(DataModeSettingsViewModel::class.java)
        // The extra is read only on first creation: after recreation the view model already holds
        // the edited config, and reading the extra again would discard those edits. A missing
        // extra gives a default config.
        if (savedInstanceState == null) {
            viewModel.dataModeConfig = activity?.intent?.getSerializableExtra(DATA_MODE_CONFIG) as UnitDataModeConfigDTO? ?: UnitDataModeConfigDTO()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentDataModeSettingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The binding and the view model share one config object, which the SMS and the connection
        // later read.
        binding.dataModeConfig = viewModel.dataModeConfig
        binding.validator = viewModel.dataModeValidator
        binding.itemClickHandler = ItemClickHandler()
        return binding.root
    }

    inner class ItemClickHandler {

        fun onSendDataConfigClicked() {
            // The progress dialog shown here is hidden only after the wait in onResume ends.
            SocketService.instance.disconnect()
            showProgressDialog()
            activity?.let {
                viewModel.sendDataModeConfigSms(it)
            }
        }
    }

    fun connectThroughData() {
        // Cancelling the dialog disconnects the socket.
        showProgressDialog(R.string.connecting, DialogInterface.OnCancelListener {
            SocketService.instance.disconnect()
        })

        viewModel.handleUnitConnection(object : SocketService.ConnectionCallback {
            // The activity finishes with the RESULT_OK that onResume set before connecting.
            override fun onConnectionSuccessful() {
                hideProgressDialog()
                activity?.finish()
            }

            override fun onConnectionFailed() {
                hideProgressDialog()
                showErrorDialog(getString(R.string.error_unable_to_connect))
            }
        })
    }

    override fun onPause() {
        // The wait is started again in onResume while lastSms is set.
        job.cancelChildren()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.lastSms?.let {
            launch {
                // Wait until 20 s have passed since the last SMS was created
                // Example: an SMS created 5000 ms ago gives diff 5000, so the wait is 15000 ms
                // more; at 20000 ms or later there is no wait.
                val diff = System.currentTimeMillis() - it.created
                if (diff <= SocketService.DATA_MODE_SETUP_WAIT_TIME) {
                    delay(SocketService.DATA_MODE_SETUP_WAIT_TIME - diff)
                }

                hideProgressDialog()

                activity?.let {
                    // The result is set before connecting, so it is already in place if the
                    // connection succeeds and the activity finishes.
                    val intent = Intent()
                    intent.putExtra(DATA_MODE_CONFIG, viewModel.dataModeConfig)
                    it.setResult(Activity.RESULT_OK, intent)
                    connectThroughData()
                }
            }
        }


    }
}
