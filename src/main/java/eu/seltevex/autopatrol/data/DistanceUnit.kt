/*
 * Distance units, each with a numeric code and an smsCode string.
 */
package eu.seltevex.autopatrol.data

enum class DistanceUnit(val code: Int, val smsCode: String) {
    KILOMETERS(0, "km"),
    MILES(1, "mi");
}
