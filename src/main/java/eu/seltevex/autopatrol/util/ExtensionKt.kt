/*
 * Helpers for converting between bytes and hexadecimal text, testing flag bits, converting between
 * kilometres and miles, running a block behind a Dexter permission check, deriving a map zoom from
 * a circle, drawing a vector drawable into a map marker icon, formatting times with a GMT offset,
 * and blinking a text view. The trailing-lambda permission overloads delegate to the
 * receiver-style ones, and getDateTimeString builds its offset through readableOffset. The date
 * and speed helpers read the shared UnitConfig time zone and distance unit on every call, so they
 * follow later changes to those settings.
 */
@file:JvmName("ExtensionKt")

package eu.seltevex.autopatrol.util

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dao.BaseDao
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.experimental.and
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.roundToInt

/**
 * Multiplying a distance in miles by this value gives kilometres, as toKM does.
 */
const val KM_IN_MILES = 1.609344
const val MILES_IN_KM = 0.621371192

/**
 * The two bytes are read as text characters, so '1','F' gives "1F" and then 31; any text that does
 * not parse as hex gives 0.
 */
fun Pair<Byte, Byte>.toHexInt(): Int {
    return try {
        String(byteArrayOf(first, second)).toInt(16)
    } catch (e: NumberFormatException) {
        0
    }
}

/**
 * Unlike the Pair version, these bytes are raw values, not characters, so 0x01,0x02,0x03 becomes
 * "010203" and then 66051, and no exception is caught.
 */
fun Triple<Byte, Byte, Byte>.toHexInt(): Int {
    return byteArrayOf(first, second, third).toHexInt()
}

/**
 * Each byte becomes two hex digits and the joined text is parsed in the given radix, so 0x12,0x34
 * gives 4660. An empty array, or more than four bytes, or a leading byte of 0x80 or higher, makes
 * the parse throw.
 */
fun ByteArray.toHexInt(radix: Int = 16): Int {
    val stringBuilder = StringBuilder()
    this.forEach {
        stringBuilder.append(String.format("%02X", it))
    }
    return stringBuilder.toString().toInt(radix)
}

/**
 * Same as ByteArray.toHexInt, but the result can hold up to eight bytes as long as the first byte
 * is below 0x80.
 */
fun ByteArray.toHexLong(radix: Int = 16): Long {
    val stringBuilder = StringBuilder()
    this.forEach {
        stringBuilder.append(String.format("%02X", it))
    }
    return stringBuilder.toString().toLong(radix)
}

/**
 * With the default radix this gives the unsigned value, for example the byte -1 gives "FF" and
 * then 255.
 */
fun Byte.toHexInt(radix: Int = 16): Int {
    return String.format("%02X", this).toInt(radix)
}

/**
 * The bytes 0x0A,0xFF give "0A FF"; the final trim removes the space after the last byte. An empty
 * array gives an empty string.
 */
fun ByteArray.toHexString(spaceSeparated: Boolean = true): String {
    val stringBuilder = StringBuilder()
    forEach {
        stringBuilder.append(String.format("%02X", it)).apply {
            if (spaceSeparated) {
                append(" ")
            }
        }
    }
    return stringBuilder.toString().trim()
}

/**
 * Gives the text bytes of at least two uppercase hex digits: 10 gives '0','A', while 300 gives the
 * three characters "12C".
 */
fun Int.toHexByteArray(): ByteArray {
    return String.format("%02X", this).toByteArray()
}

/**
 * Only the low 24 bits are kept, written most significant byte first, so 0x012345 becomes the six
 * characters "012345".
 */
fun Int.toExtendedHexByteArray(): ByteArray {
    val bytes = ByteArray(3)
    repeat(3) {
        // When it is 0, the lowest byte goes to index 2, which makes the order big-endian.
        bytes[2 - it] = (this shr (it * 8)).toByte()
    }
    return bytes.toHexString(false).toByteArray()
}

/**
 * Writes the decimal digits of the value, left-padded with '0' to arraySize: 42 with size 5 gives
 * "00042". A size of 0 means no padding, and longer values are not cut.
 */
fun Long.toHexByteArray(arraySize: Int = 0): ByteArray {
    var stringValue = this.toString()
    if (arraySize != 0 && stringValue.length < arraySize) {
        stringValue = stringValue.padStart(arraySize, '0')
    }
    return stringValue.toByteArray()
}

fun Byte.isSet(bits: Byte): Boolean = isSet(bits.toInt())

/**
 * True if any bit of the mask is set in this byte, so 0x05 against 0x06 gives true. The Int mask
 * keeps only its low 8 bits, so 0x100 always gives false.
 */
fun Byte.isSet(bits: Int): Boolean {
    return this and (bits.toByte()) != 0.toByte()
}

/**
 * Only the character '1' counts as true; '0' and every other byte give false.
 */
fun Byte.toHexBoolean(): Boolean {
    return this == '1'.toByte()
}

fun Boolean.toHexByte(): Byte {
    return if (this) '1'.toByte() else '0'.toByte()
}

fun Double.toKM() = this * KM_IN_MILES

fun Double.toMiles() = this * MILES_IN_KM

private inline fun <reified T> BaseDao<T>.insert(items: Collection<T>): List<Long> {
    return insert(*items.toTypedArray())
}

private inline fun <reified T> BaseDao<T>.update(items: Collection<T>) {
    update(*items.toTypedArray())
}

// Drops the time of day (UTC), keeping midnight of the same day
fun Long.stripTimePortion(): Long = this - (this % 86400000)

/**
 * The receiver block runs only from onPermissionGranted. On denial, only the optional callback is
 * called.
 */
fun (() -> Unit).callWithPermissionCheck(
    activity: Activity,
    permission: String,
    onPermissionsDenied: ((permissionDeniedResponse: PermissionDeniedResponse?) -> Unit)? = null,
    onRationaleShouldBeShown: ((permissionRequest: PermissionRequest?, permissionToken: PermissionToken?) -> Unit)? = null
) {
    Dexter.withActivity(activity)
        .withPermission(permission)
        .withListener(
            object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    this@callWithPermissionCheck.invoke()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    onPermissionsDenied?.invoke(response)
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // Without a rationale handler, the token is continued so the system request
                    // still goes ahead.
                    if (onRationaleShouldBeShown != null) {
                        onRationaleShouldBeShown(request, token)
                    } else {
                        token?.continuePermissionRequest()
                    }
                }
            }).check()
}

/**
 * Lets callers write the block as a trailing lambda, for example callWithPermissionCheck(activity,
 * permission) { ... }.
 */
fun callWithPermissionCheck(
    activity: Activity,
    permission: String,
    onPermissionsDenied: ((permissionDeniedResponse: PermissionDeniedResponse?) -> Unit)? = null,
    onRationaleShouldBeShown: ((permissionRequest: PermissionRequest?, permissionToken: PermissionToken?) -> Unit)? = null,
    block: () -> Unit
) {
    block.callWithPermissionCheck(activity, permission, onPermissionsDenied, onRationaleShouldBeShown)
}

/**
 * The block runs only if every requested permission is granted. A partial grant goes to
 * onPermissionsDenied with just the denied responses.
 */
fun (() -> Unit).callWithPermissionCheck(
    activity: Activity,
    permissions: Collection<String>,
    onPermissionsDenied: ((permissionDeniedResponse: List<PermissionDeniedResponse>) -> Unit)? = null,
    onRationaleShouldBeShown: ((permissionRequest: List<PermissionRequest>, permissionToken: PermissionToken) -> Unit)? = null
) {
    Dexter.withActivity(activity)
        .withPermissions(permissions)
        .withListener(
            object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        this@callWithPermissionCheck.invoke()
                    } else {
                        onPermissionsDenied?.invoke(report.deniedPermissionResponses)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    if (onRationaleShouldBeShown != null) {
                        onRationaleShouldBeShown(permissions, token)
                    } else {
                        token.continuePermissionRequest()
                    }
                }
            }).check()
}

fun callWithPermissionCheck(
    activity: Activity,
    permissions: Collection<String>,
    onPermissionsDenied: ((permissionDeniedResponse: List<PermissionDeniedResponse>) -> Unit)? = null,
    onRationaleShouldBeShown: ((permissionRequest: List<PermissionRequest>, permissionToken: PermissionToken) -> Unit)? = null,
    block: () -> Unit
) {
    // Trailing-lambda form of the multi-permission check.
    block.callWithPermissionCheck(activity, permissions, onPermissionsDenied, onRationaleShouldBeShown)
}

// Map zoom level fitting the circle, relative to a circle of maxRadiusKm
fun Circle.getZoomLevel(maxRadiusKm: Int = 250): Float {
    // Adds a quarter of the radius as a margin, so a radius of 200 becomes 250.
    val radiusAdjusted = radius + radius / 4
    // Divides by ln 2 to get log base 2. An adjusted radius of 250 gives zoom 16, and 1000 gives
    // 16 - 2 = 14, so each doubling above maxRadiusKm lowers the zoom by one.
    return (16 - abs(ln(radiusAdjusted / maxRadiusKm)) / ln(2.0)).toFloat()
}

fun bitmapDescriptorFromVector(context: Context, @DrawableRes resId: Int): BitmapDescriptor {
    // Fails with an exception if the resource cannot be loaded as a drawable.
    val vectorDrawable = ContextCompat.getDrawable(context, resId)!!
    // A drawable paints only inside its bounds, so without this the bitmap would stay blank.
    vectorDrawable.setBounds(
        0,
        0,
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight
    )
    // Bitmap creation throws if the drawable reports no positive intrinsic size.
    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    vectorDrawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun getDateTimeString(
    context: Context,
    datetime: Long,
    includeDate: Boolean = true,
    includeOffset: Boolean = true
): String {
    val format = SimpleDateFormat(
        context.getString(if (includeDate) R.string.location_date_time_format else R.string.history_time_format),
        Locale.getDefault()
    )
    // Uses the configured time zone, or the device default when none is set; this must be done
    // before formatting.
    format.timeZone = UnitConfig.timezone.value ?: TimeZone.getDefault()
    // The offset is computed at the given instant, so daylight saving for that date is reflected.
    return if (includeOffset) {
        "${format.format(datetime)} ${format.timeZone.readableOffset(context, datetime)}"
    } else {
        format.format(datetime)
    }
}

fun TimeZone.readableOffset(context: Context, timestamp: Long = System.currentTimeMillis()): String {
    // The offset is in milliseconds and includes daylight saving at the timestamp.
    val offset = getOffset(timestamp)
    // Division truncates toward zero, and the sign comes from the chosen resource. For example,
    // -9:30 gives hours 9 and minutes abs(-570 % 60) = 30, then "9:30" with the minus string.
    val hours = abs(offset / (1000 * 60 * 60))
    val minutes = abs(offset / (1000 * 60) % 60)
    return (context.getString(
        if (offset < 0) {
            R.string.gmt_offset_minus
        } else {
            R.string.gmt_offset_plus
        },
        "$hours:%02d".format(minutes)
    ))
}

/**
 * Rounds to the nearest whole number: 100 km gives 62.137 and then 62.
 */
fun Int.toMiles(): Int = (this * MILES_IN_KM).roundToInt()

/**
 * 100 miles gives 160.93 and then 161.
 */
fun Int.toKM(): Int = (this * KM_IN_MILES).roundToInt()

/**
 * The speed is taken as km/h. Returns the string resource together with the rounded number in
 * the configured unit.
 */
fun getSpeed(speed: Double): Pair<Int, Int> {
        // Only MILES converts; any other unit, or a null value, falls through to km/h.
        return when (UnitConfig.distanceUnit.value) {
            DistanceUnit.MILES -> Pair(R.string.n_mph, speed.toMiles().roundToInt())
            else -> Pair(R.string.n_kmph, speed.roundToInt())
        }
    }

fun TextView.blink(@ColorRes color1ResId: Int, @ColorRes color2ResId: Int): ValueAnimator {
    val color1 = ContextCompat.getColor(context, color1ResId)
    val color2 = ContextCompat.getColor(context, color2ResId)
    // With a 500 ms reversing animation from 0 to 1, color1 shows for the first 250 ms, then each
    // color holds for about 500 ms in turn.
    val colorAnimation = ValueAnimator.ofObject(FloatEvaluator(), 0.0f, 1.0f)
    colorAnimation.duration = 500
    colorAnimation.repeatMode = ValueAnimator.REVERSE
    colorAnimation.repeatCount = ValueAnimator.INFINITE
    colorAnimation.addUpdateListener {
        val progress = it.animatedValue as Float
        val colorInt = if (progress < 0.5) color1 else color2
        setTextColor(colorInt)
    }
    colorAnimation.start()
    // The animation repeats forever, so the caller must keep this animator to cancel it.
    return colorAnimation
}
