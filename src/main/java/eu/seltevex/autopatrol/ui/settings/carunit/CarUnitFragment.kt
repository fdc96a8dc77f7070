package eu.seltevex.autopatrol.ui.settings.carunit

import eu.seltevex.autopatrol.ui.BaseFragment

// PLACEHOLDER (issue 6)
class CarUnitFragment : BaseFragment() {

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
}
