package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the pinedittextfield library's LinePinField, which no registry serves: a plain
 * numeric text field that the PIN dialog binds its PIN text to.
 */
public class LinePinField extends AppCompatEditText {
    public LinePinField(Context context) {
        this(context, null);
    }

    public LinePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library field also draws a line for each digit.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
