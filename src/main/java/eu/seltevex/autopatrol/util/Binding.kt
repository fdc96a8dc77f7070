/*
 * Data-binding adapters that turn raw values into display text for TextViews, EditTexts and
 * FormButtons. Date, distance and alarm text read UnitConfig's timezone and distanceUnit LiveData
 * values, using the device timezone and kilometres when those are unset. setArgsToText gathers up
 * to four format arguments and, like the HTML adapter, writes its result through setHtmlText.
 * setTextWithDefault, setBoundTextChangedListener and getBoundText form the two-way
 * "app:boundText" binding: the first writes the field, the watcher reports each change, and the
 * getter reads the text back.
 */
package eu.seltevex.autopatrol.util

import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.ui.view.AuthorizedPhoneFormButton
import eu.seltevex.autopatrol.ui.view.FormButton

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The timestamp is passed to SimpleDateFormat.format as epoch milliseconds, and the pattern comes
 * from the history date resource.
 */
@BindingAdapter("app:date")
fun setDate(view: TextView, date: Long) {
    val context = view.context
    val sdf = SimpleDateFormat(
        context.getString(R.string.history_detail_date_format),
        Locale.getDefault()
    )

    // A null timezone value (not yet configured) falls back to the device timezone.
    val timeZone = UnitConfig.timezone.value ?: TimeZone.getDefault()
    sdf.timeZone = timeZone

    view.text = sdf.format(date)
}

/**
 * "app:time" and "app:datetime" both delegate to getDateTimeString with the same arguments, so
 * they render identical text for the same value.
 */
@BindingAdapter("app:time")
fun setTime(view: TextView, time: Long) {
    val context = view.context
    view.text = getDateTimeString(context, time)
}

@BindingAdapter("app:datetime")
fun setDatetime(view: TextView, datetime: Long) {
    val context = view.context
    view.text = getDateTimeString(context, datetime)
}

@BindingAdapter("app:distance")
fun setDistance(view: TextView, distance: Double) {
    val context = view.context

    // distanceRes is assigned exactly once in each branch of the when below.
    @StringRes val distanceRes: Int
    var distanceValue = distance
    // Any value other than MILES, including null, leaves the number unconverted and labels it with
    // the kilometre resource.
    when (UnitConfig.distanceUnit.value) {
        DistanceUnit.MILES -> {
            distanceValue = distance.toMiles()
            distanceRes = R.string.n_miles
        }

        else -> {
            distanceRes = R.string.n_km
        }
    }
    // Rounds to one decimal using the locale's separator, e.g. 12.34 becomes "12.3", or "12,3" in
    // a comma-decimal locale.
    val value = String.format(Locale.getDefault(), "%.1f", distanceValue)
    view.text = context.getString(distanceRes, value)
}

@BindingAdapter("app:speed")
fun setSpeed(view: TextView, speed: Double) {
    val context = view.context
    // getSpeed returns a pair of string resource id and value, which is destructured here.
    val (resId, speedValue) = getSpeed(speed)
    view.text = context.getString(resId, speedValue)
}

@BindingAdapter("app:satelliteCount")
fun setSatelliteCount(view: TextView, satelliteCount: Int) {
    val context = view.context

    // Counts outside 3..8 are shown as bounds: 2 gives the "less than" text with 3, 9 gives the
    // "greater than" text with 8, and 5 is shown as "5".
    view.text = when {
        satelliteCount < 3 -> context.getString(R.string.less_than_n, 3)
        satelliteCount > 8 -> context.getString(R.string.greater_than_n, 8)
        else -> satelliteCount.toString()
    }
}

@BindingAdapter("app:htmlText")
fun setHtmlText(view: View, text: String) {
    // API 24 and above uses the compact mode flag; older versions use the single-argument
    // overload.
    val html: Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            text,
            Html.FROM_HTML_MODE_COMPACT
        ) else Html.fromHtml(
            text
        )
    // Views other than TextView or FormButton are left unchanged.
    if (view is TextView) {
        view.text = html
    } else if (view is FormButton) {
        view.setText(html)
    }
}

/**
 * With requireAll = false, any subset of these attributes triggers the adapter, and missing ones
 * arrive as null.
 */
@BindingAdapter(
    value = ["app:textArg0", "app:textArg1", "app:textArg2", "app:textArg3", "app:textArgSeparator", "app:text"],
    requireAll = false
)
fun setArgsToText(
    view: View,
    textArg0: Any?,
    textArg1: Any?,
    textArg2: Any?,
    textArg3: Any?,
    textArgSeparator: String?,
    text: String?
) {
    if (view !is TextView && view !is FormButton) {
        // Unable to handle other views
        return
    }

    // Only non-null arguments are kept, in order, so gaps shift positions: with textArg0 null and
    // textArg1 "a", "a" becomes the first format argument.
    val textArgs = mutableListOf<Any>()
    textArg0?.let {
        textArgs.add(it)
    }
    textArg1?.let {
        textArgs.add(it)
    }
    textArg2?.let {
        textArgs.add(it)
    }
    textArg3?.let {
        textArgs.add(it)
    }

    // If the base text is also null, the view keeps its current text.
    if (textArgs.isEmpty()) {
        // If no format arg provided use the base text
        text?.let {
            setHtmlText(view, it)
        }
        return
    }

    // Join mode skips empty strings and puts the separator only between kept items, e.g. "A", "",
    // "B" with ", " gives "A, B".
    if (textArgSeparator != null) {
        // This is for join operation
        val sb = StringBuilder()
        textArgs.forEach {
            if (it is String && it.isEmpty()) {
                return@forEach
            }
            if (sb.isNotEmpty()) {
                sb.append(textArgSeparator)
            }
            sb.append(it)
        }
        setHtmlText(view, sb.toString())
        return
    }

    // Without a "app:text" pattern, the view's current text is used as the format pattern.
    val baseText = text ?: when (view) {
        is TextView -> view.text.toString()
        is FormButton -> view.getText().toString()
        else -> return
    }

    // A pattern that references more arguments than were collected makes String.format throw.
    val finalText = String.format(
        Locale.getDefault(),
        baseText,
        *textArgs.toTypedArray()
    )

    setHtmlText(view, finalText)
}

/**
 * Null clears the error, an Int is treated as a string resource id, and any other value is cast to
 * String, which throws for non-String types.
 */
@BindingAdapter("app:error")
fun setError(editText: EditText, strOrResId: Any?) {
    when (strOrResId) {
        null -> editText.error = null
        is Int -> editText.error = editText.context.getString(strOrResId)
        else -> editText.error = strOrResId as String
    }
}

@BindingAdapter("app:onFocusChange")
fun bindFocusChange(editText: EditText, onFocusChangeListener: View.OnFocusChangeListener) {
    // Only the first listener bound is kept; later bindings with a different listener are ignored
    // while one is set.
    if (editText.onFocusChangeListener == null) {
        editText.onFocusChangeListener = onFocusChangeListener
    }
}

@BindingAdapter("app:alarmStopState")
fun setAlarmStopState(textView: TextView, alarmStopState: STConfig?) {
    val context = textView.context
    var stateText: String? = null
    alarmStopState?.let {
        // The checks run in priority order: alarm with stop on, alarm with stop requested, stop
        // on, stop requested, then alarm alone.
        stateText = when {
            it.isStopOn && it.isAlarmOn -> context.getString(
                R.string.format_comma_exclamation_mark,
                context.getString(R.string.alarm_active),
                context.getString(R.string.stop_active)
            )
            it.isStopRequested && it.isAlarmOn -> context.getString(
                R.string.format_comma_exclamation_mark,
                context.getString(R.string.alarm_active),
                context.getString(R.string.stop_requested)
            )
            it.isStopOn -> context.getString(
                R.string.format_exclamation_mark,
                context.getString(R.string.stop_active)
            )
            it.isStopRequested -> context.getString(
                R.string.format_exclamation_mark,
                context.getString(R.string.stop_requested)
            )
            it.isAlarmOn -> context.getString(
                R.string.format_exclamation_mark,
                context.getString(R.string.alarm_active)
            )
            else -> null
        }
    }

    // A null config, or one with no flags set, clears the text.
    textView.text = stateText
}

//region BoundText
@BindingAdapter(value = ["app:boundText", "app:defaultText"])
fun setTextWithDefault(editText: EditText, boundText: String?, defaultText: String) {
    // While the user is editing and the bound value already matches the field, nothing is reset.
    if (editText.hasFocus() && !boundText.isNullOrEmpty() && editText.text.toString() == boundText) return
    // Null or empty bound values show defaultText. Because setText fires the watcher added in
    // setBoundTextChangedListener, the default can flow back into the bound property through
    // getBoundText.
    editText.setText(if (boundText.isNullOrEmpty()) defaultText else boundText)
    // Posting defers the caret move until after the text change has been processed, so the cursor
    // ends up after the last character.
    editText.post {
        editText.setSelection(editText.length())
    }
}

@InverseBindingAdapter(attribute = "app:boundText", event = "boundTextAttrChanged")
fun getBoundText(editText: EditText): String {
    return editText.text.toString()
}

@BindingAdapter(value = ["boundTextAttrChanged"])
fun setBoundTextChangedListener(editText: EditText, listener: InverseBindingListener) {
    // addTextChangedListener adds rather than replaces, so each call registers another watcher.
    // onChange fires after every change, including programmatic setText calls.
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
//endregion

@BindingAdapter("app:authorizedPhone")
fun setAuthorizedPhone(
    authorizedPhoneFormButton: AuthorizedPhoneFormButton,
    authorizedPhone: AuthorizedPhone?
) {
    // The button receives the phone as given, including null.
    authorizedPhoneFormButton.authorizedPhone = authorizedPhone
}

@BindingAdapter("app:timezone")
fun setTimeZone(view: EditText, timeZone: TimeZone?) {
    // With a null timezone, the device default is shown instead. Underscores in the id become
    // spaces, e.g. "America/New_York" shows as "America/New York", followed by readableOffset
    // inside the format_braces pattern.
    val tz = timeZone ?: TimeZone.getDefault()
    view.setText(
        view.context.getString(
            R.string.format_braces,
            tz.id.replace("_", " "),
            tz.readableOffset(view.context)
        )
    )
}

@BindingAdapter("app:timezoneOffsetAt")
fun setTimeZoneOffsetAt(view: TextView, timestamp: Long) {
    // The timestamp is passed to readableOffset on the configured timezone, or on the device
    // default when none is set.
    view.text =
        (UnitConfig.timezone.value ?: TimeZone.getDefault()).readableOffset(view.context, timestamp)
}

@BindingAdapter("app:alarmSmsInfo")
fun setAlarmSmsInfo(
    view: FormButton,
    carUnit: AutoPatrolUnit?,
) {
    // Nothing changes when no unit is bound.
    val context = view.context ?: return
    carUnit ?: return
    // The count phrase is pluralised by sendAlarmCount and then embedded in the final sentence.
    val count = context.resources
        .getQuantityString(
            R.plurals.settings_alarm_sms_count,
            carUnit.sendAlarmCount,
            carUnit.sendAlarmCount
        )
    // For DISTANCE, sendAlarmTimeDistance is printed as stored and only the unit label follows
    // distanceUnit. Otherwise it is treated as minutes, and it also selects the plural form.
    val text = if (carUnit.sendAlarmType == AlarmType.DISTANCE) {
        val unit = if (UnitConfig.distanceUnit.value == DistanceUnit.MILES)
            context.getString(R.string.miles_short)
        else
            context.getString(R.string.km_short)
        context.getString(
            R.string.settings_alarm_sms_distance,
            carUnit.sendAlarmTimeDistance,
            unit,
            count
        )
    } else {
        context.resources
            .getQuantityString(
                R.plurals.settings_alarm_sms_minutes,
                carUnit.sendAlarmTimeDistance,
                carUnit.sendAlarmTimeDistance,
                count
            )
    }
    view.setText(text)
}
