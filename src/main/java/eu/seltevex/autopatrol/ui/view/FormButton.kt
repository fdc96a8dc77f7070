/*
 * A vertical form field that inflates a shared layout holding a hint label and a text label, and
 * exposes the text and its error through plain accessors. Every constructor ends in init, which
 * subclasses override to build the view their own way.
 */
package eu.seltevex.autopatrol.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import eu.seltevex.autopatrol.R
import kotlinx.android.synthetic.main.layout_form_button.view.*

open class FormButton : LinearLayoutCompat {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // An override of init runs here, before the subclass's field initializers.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    protected open fun init(context: Context, attrs: AttributeSet?) {
        setBackgroundResource(R.drawable.edit_text_background_box)
        orientation = VERTICAL

        View.inflate(context, R.layout.layout_form_button, this)

        if (attrs != null) {
            // Index 1 is read as the text and index 0 as the hint. Both are copied to locals
            // before recycle, so they stay usable afterwards.
            context.obtainStyledAttributes(attrs, R.styleable.FormButton).apply {
                val text = getString(1)
                val hint = getString(0)
                recycle()

                textTextView.text = text
                hintTextView.text = hint
            }
        }
    }

    fun setText(text: CharSequence?) {
        textTextView.text = text
    }

    fun getText(): CharSequence? {
        return textTextView.text
    }

    // The error is set on the text label only.
    fun setError(error: CharSequence?) {
        textTextView.error = error
    }
}
