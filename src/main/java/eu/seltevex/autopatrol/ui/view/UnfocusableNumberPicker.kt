package eu.seltevex.autopatrol.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A NumberPicker whose value can only be scrolled, never typed: its text field takes no focus, so
 * no keyboard opens.
 */
class UnfocusableNumberPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    /**
     * For creating the picker in code; inflation from XML uses the two-argument constructor.
     */
    constructor(context: Context) : this(context, null)

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
