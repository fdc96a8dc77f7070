/*
 * Checks the data-mode form's IMEI, server, port and APN fields with one focus listener per field.
 * Each listener writes that field's error resource id into one shared errors object and posts it.
 */
package eu.seltevex.autopatrol.ui.settings.carunit

import android.view.View

import eu.seltevex.autopatrol.data.dto.DataModeFormErrorsDTO
import eu.seltevex.autopatrol.ui.BaseValidator

class DataModeSettingsValidator : BaseValidator<DataModeFormErrorsDTO>() {

    /**
     * The listener updates the current errors object in place, so other fields' errors are kept.
     * Only this field's id is replaced, and the object is posted again so observers refresh.
     */
    val onImeiFocusChangeListener = ValidationListener {
        (errors.value
                ?: DataModeFormErrorsDTO()).apply {
            imeiErrorResId = it.validateNotEmpty()
        }.also {
            errors.postValue(it)
        }
    }

    val onServerFocusChangeListener = ValidationListener {
        (errors.value
                ?: DataModeFormErrorsDTO()).apply {
            serverErrorResId = it.validateNotEmpty()
        }.also {
            errors.postValue(it)
        }
    }

    val onPortFocusChangeListener = ValidationListener {
        (errors.value
                ?: DataModeFormErrorsDTO()).apply {
            portErrorResId = it.validateNotEmpty()
        }.also {
            errors.postValue(it)
        }
    }

    val onApnFocusChangeListener = ValidationListener {
        (errors.value
                ?: DataModeFormErrorsDTO()).apply {
            apnErrorResId = it.validateNotEmpty()
        }.also {
            errors.postValue(it)
        }
    }

}
