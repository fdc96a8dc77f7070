/*
 * A preference that shows a value string in its widget area, through the text1 view found when the
 * preference is bound.
 */
package eu.seltevex.autopatrol.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import eu.seltevex.autopatrol.R

class ValuePreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {
    private var textView: TextView? = null

    init {
        widgetLayoutResource = R.layout.settings_value_item
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        textView = holder?.itemView?.findViewById(android.R.id.text1)
    }

    /**
     * The value is not stored, so a later bind does not re-apply it.
     */
    fun setValue(value: String?) {
        textView?.text = value
    }

    /**
     * Before the first bind textView is null, so this returns the string "null".
     */
    fun getValue(): String? {
        return textView?.text.toString()
    }
}
