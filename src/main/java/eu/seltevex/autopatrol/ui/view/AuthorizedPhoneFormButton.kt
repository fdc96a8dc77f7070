/*
 * Shows one authorized phone as a form button, with its number (or the unset label) as the main
 * text and a sub hint listing the alarms the phone has enabled. Assigning authorizedPhone
 * refreshes both the text and the sub hint.
 */
package eu.seltevex.autopatrol.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.util.setArgsToText
import kotlinx.android.synthetic.main.layout_form_button.view.*

class AuthorizedPhoneFormButton : FormButton {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Setting null shows the unset label and hides the sub hint.
    var authorizedPhone: AuthorizedPhone? = null
        set(value) {
            field = value
            textTextView.text = value?.number ?: context.getString(R.string.unset)
            updateSubHint()
        }

    // Runs from the FormButton constructor, before this class's own property initializers. Unlike
    // the base version, it reads no XML attributes and always sets the same hint.
    override fun init(context: Context, attrs: AttributeSet?) {
        setBackgroundResource(R.drawable.edit_text_background_box)
        orientation = VERTICAL

        View.inflate(context, R.layout.layout_form_button, this)

        hintTextView.text = context.getString(R.string.authorized_phone_title)
    }

    private fun updateSubHint() {
        // Labels are collected in the fixed order GPS, input, area, system. For example, with only
        // alarmGPS and alarmArea set, the call gets the GPS and area labels followed by two nulls.
        // A phone with no alarms still leaves the sub hint visible.
        authorizedPhone?.also { phone ->
            val list = ArrayList<String>()
            if (phone.alarmGPS)
                list.add(context.getString(R.string.gps_alarm))
            if (phone.alarmInput)
                list.add(context.getString(R.string.input_alarm))
            if (phone.alarmArea)
                list.add(context.getString(R.string.area_alarm))
            if (phone.alarmSystem)
                list.add(context.getString(R.string.system_alarm))

            subHintTextView.visibility = View.VISIBLE
            setArgsToText(subHintTextView, list.getOrNull(0), list.getOrNull(1), list.getOrNull(2), list.getOrNull(3), ", ", null)
        } ?: run {
            subHintTextView.visibility = View.GONE
        }
    }
}
