package eu.seltevex.autopatrol.ui.settings.carunit

import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.ui.BaseFragment

// PLACEHOLDER (issue 6)
class MessageTextsFragment : BaseFragment() {

    interface TextUploadHandler {
        fun uploadText(textType: AutoPatrolUnitTexts.TextType)
        fun notifyTextsChanged()
    }
}
