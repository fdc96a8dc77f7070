package eu.seltevex.autopatrol.ui.settings.carunit

import android.widget.EditText

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.dto.UnitFormErrorsDTO
import eu.seltevex.autopatrol.ui.BaseValidator

class CarUnitValidator : BaseValidator<UnitFormErrorsDTO>() {

    /**
     * Each listener sets only its own error field. Starting from the current errors, or a fresh
     * DTO if there are none yet, keeps the errors the other fields have already posted.
     */
    val onNumberPlateFocusChangeListener = ValidationListener {
        (errors.value ?: UnitFormErrorsDTO()).apply {
            numberPlateErrorResId = it.validateNotEmpty()
        }.also {
            errors.postValue(it)
        }
    }

    /**
     * The unit's number is entered in international form: a '+' and at least four more
     * characters, as the authorized phones are.
     */
    val onPhoneNumberFocusChangeListener = ValidationListener {
        (errors.value ?: UnitFormErrorsDTO()).apply {
            // The format check runs only when the field is not empty, so an empty field shows the
            // empty error rather than the format error.
            phoneNumberErrorResId = it.validateNotEmpty()
                ?: if ((it as EditText).text.startsWith("+") && validateLength(it, 5)) null else R.string.error_phone_number_format
        }.also {
            errors.postValue(it)
        }
    }

    /**
     * The unit takes a PIN of exactly four characters, as the PIN dialog does.
     */
    val onPinFocusChangeListener = ValidationListener {
        (errors.value ?: UnitFormErrorsDTO()).apply {
            // Minimum and maximum are both 4, so three or five characters give the length error.
            pinErrorResId = if (validateLength(it, 4, 4)) null else R.string.error_pin_length
        }.also {
            errors.postValue(it)
        }
    }
}
