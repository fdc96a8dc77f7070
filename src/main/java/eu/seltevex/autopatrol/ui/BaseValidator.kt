package eu.seltevex.autopatrol.ui

import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.R

abstract class BaseValidator<T> {
    val errors by lazy { MutableLiveData<T>() }
    var isActive = false

    // The first call only arms the validator; validation runs from the second call on
    fun checkActive(): Boolean {
        if (!isActive) {
            isActive = true
            return false
        }
        return true
    }

    protected fun View.validateNotEmpty(): Int? =
        if (validateLength(this, 1)) null else R.string.error_field_empty

    /**
     * Defaults accept any length; validateNotEmpty asks for one character at least. The cast
     * throws ClassCastException for any view that is not an EditText.
     */
    protected fun validateLength(view: View, minLength: Int = 0, maxLength: Int = Int.MAX_VALUE) =
        (view as EditText).text.length.let { it >= minLength && it <= maxLength }

    inner class ValidationListener(
            val onShouldValidate: (View) -> Unit
    ) : View.OnFocusChangeListener {

        /**
         * Fires on both focus gain and loss; the first change only arms the validator, so no error
         * shows before the user has left a field once.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (!checkActive()) return

            onShouldValidate.invoke(view)
        }
    }
}
