/*
 * Dashboard screen that shows a unit's state and connection status and sends commands to it, over
 * the socket connection or by SMS when the socket service is disabled. The fragment gets a view
 * model keyed by the stored unit id and binds its live data and the socket state into the layout.
 * It starts or stops the view model's state updates when the connection state, the activity's
 * start/stop or the fragment's visibility changes. Each button first plays sound and vibration,
 * then asks for a unit to be added if none is set, then picks the SMS or network path.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.databinding.FragmentDashboardBinding
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.BaseFragment
import eu.seltevex.autopatrol.ui.IdAwareBaseViewModel
import eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment
import eu.seltevex.autopatrol.util.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DashboardFragment : BaseFragment(), CoroutineScope, MainActivity.OnActivityStartStopListener {

    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    private val job = Job()
    /**
     * Coroutines launched by this fragment run on the main thread under this job; only the delayed
     * vibration uses it.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main
    lateinit var viewModel: DashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModel is assigned only when an activity is attached, and onCreateView and the click
        // handlers read it without a check.
        activity?.let {
            viewModel =
                ViewModelProviders.of(this, IdAwareBaseViewModel.Factory(it.application, App.preferences.unitId))
                .get(DashboardViewModel::class.java)
        }

        // The vibrator and sound player are created once per fragment instance; the player is
        // released in onDestroy.
        context?.applicationContext?.let {
            vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            mediaPlayer = MediaPlayer.create(it, R.raw.open_ended)
        }
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        // Nulling the player makes any later start call in playSoundAndVibrate a no-op through the
        // safe call.
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentDashboardBinding.inflate(inflater, container, false)
        // Binding to the view's lifecycle stops bound LiveData from updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.unitState = viewModel.unitState
        binding.waitingState = viewModel.waitingState
        binding.connectionState = SocketService.state
        binding.itemClickHandler = ItemClickHandler()
        binding.unitId = UnitConfig.unitId
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SocketService.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                SocketService.State.CONNECTED -> viewModel.startStateUpdates()
                else -> {
                    // Any state other than CONNECTED stops updates and clears the unit state, so
                    // the layout never keeps values from a dropped connection.
                    viewModel.stopStateUpdates()
                    viewModel.unitState.value = null
                }
            }
        })

        view.findViewById<View>(R.id.connectionView).setOnClickListener {
            viewModel.handleUnitConnection {
                activity?.let {
                    // The dialog appears only if the state is CONNECTING when the view model runs
                    // this callback. An IllegalStateException from show is swallowed so a late
                    // callback cannot crash the screen.
                    if (SocketService.state.value == SocketService.State.CONNECTING) {
                        try {
                            val dialogFragment = ConnectDialogFragment.newInstance()
                            dialogFragment.show(it.supportFragmentManager, "ConnectDialogFragment")
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                }
            }
        }

        UnitConfig.unitId.observe(viewLifecycleOwner, Observer {
            // Each unit id change is forwarded, so the view model follows the selected unit.
            viewModel.unitChanged(it)
        })

        observeProgress(viewModel.loadingState)
    }

    private fun showAddUnitDialog(): Boolean {
        // An id of -1 means no unit is configured; returning true tells each click handler to drop
        // the command.
        if (UnitConfig.unitId.value == -1L) {
            activity?.run {
                DialogHelper.showAddUnitDialog(this, supportFragmentManager)
            }
            return true
        }
        return false
    }

    private fun playSoundAndVibrate() {
        if (viewModel.preferences.allowSounds) {
            mediaPlayer?.start()
        }

        if (viewModel.preferences.allowVibration) {
            launch {
                // Vibration starts 100 ms after the sound and lasts 200 ms; before API 26 the
                // duration-only overload is used.
                delay(100)

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator?.vibrate(200)
                }
            }
        }
    }

    /**
     * Starts or stops the unit state updates when the fragment's visibility changes while it is resumed.
     *
     * @param  isVisibleToUser  `true` when the fragment is shown to the user, `false` otherwise.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the fragment is resumed nothing happens here, since onActivityStart and
        // onActivityStop would otherwise run too early.
        if (!isResumed) return

        if (isVisibleToUser) onActivityStart()
        else onActivityStop()
    }

    override fun onActivityStart() {
        // This reads the service instance's connection flag rather than the observed state
        // LiveData.
        if (SocketService.instance.isConnected)
            viewModel.startStateUpdates()
    }

    override fun onActivityStop() {
        viewModel.stopStateUpdates()
    }

    inner class ItemClickHandler {

        fun onGpssClicked(on: Boolean) {
            playSoundAndVibrate()
            if (showAddUnitDialog()) return

            // DISABLED sends over SMS and needs an attached activity, as activity!! throws
            // otherwise; any other state sends data only if checkConnectionWithToast returns true.
            if (SocketService.state.value == SocketService.State.DISABLED) {
                viewModel.sendGpssSms(activity!!, on)
            } else {
                if (checkConnectionWithToast())
                    viewModel.sendGpssData(on)
            }
        }

        fun onRelayClicked(on: Boolean) {
            playSoundAndVibrate()
            if (showAddUnitDialog()) return

            if (SocketService.state.value == SocketService.State.DISABLED) {
                viewModel.sendSwitchSms(activity!!, on)
            } else {
                if (checkConnectionWithToast())
                    viewModel.sendSwitchData(on)
            }
        }

        fun onObtainPositionClicked() {
            playSoundAndVibrate()
            if (showAddUnitDialog()) return

            if (SocketService.state.value == SocketService.State.DISABLED) {
                viewModel.sendPositionSms(activity!!)
            } else {
                if (checkConnectionWithToast()) {
                    // On the network path, asking for a position opens LocationActivity instead of
                    // sending a command.
                    val intent = Intent(context, LocationActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    companion object {

        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }
}
