/*
 * Stores the unit's identity (id, phone number, IMEI, PIN) in a private named preferences file,
 * while the vibration and sound toggles live in the app's default preferences. Every setter writes
 * with apply(), so the write to disk is asynchronous. Setting unitId also passes the new value to
 * UnitConfig.setUnitId.
 */
package eu.seltevex.autopatrol.util

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.UnitConfig

class PrefManager(context: Context) {

    companion object {
        const val FILE_NAME = "eu.seltevex.autopatrol.prefs"
        const val PREF_UNIT_ID = "unit_id"
        const val PREF_UNIT_PHONE_NUMBER = "unit_phone_number"
        const val PREF_UNIT_IMEI = "unit_imei"
        const val PREF_UNIT_PIN = "unit_pin"
    }

    /**
     * These two keys are read from string resources through the given Context when the instance is
     * created, unlike the fixed unit keys above.
     */
    private val PREF_ALLOW_VIBRATION = context.getString(R.string.key_settings_allow_vibration)
    private val PREF_ALLOW_SOUNDS = context.getString(R.string.key_settings_allow_sounds)

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Reads -1 when no id has been stored yet.
     */
    var unitId: Long
        get() = sharedPreferences.getLong(PREF_UNIT_ID, -1)
        set(value) {
            sharedPreferences.edit().putLong(PREF_UNIT_ID, value).apply()
            UnitConfig.setUnitId(value)
        }

    /**
     * A missing entry reads as "", and the !! depends on that non-null default being returned.
     */
    var unitPhoneNumber: String
        get() = sharedPreferences.getString(PREF_UNIT_PHONE_NUMBER, "")!!
        set(value) {
            sharedPreferences.edit().putString(PREF_UNIT_PHONE_NUMBER, value).apply()
        }

    var unitImei: String
        get() = sharedPreferences.getString(PREF_UNIT_IMEI, "")!!
        set(value) {
            sharedPreferences.edit().putString(PREF_UNIT_IMEI, value).apply()
        }

    var unitPin: String
        get() = sharedPreferences.getString(PREF_UNIT_PIN, "")!!
        set(value) {
            sharedPreferences.edit().putString(PREF_UNIT_PIN, value).apply()
        }

    /**
     * Both toggles read as true until a value is saved.
     */
    var allowVibration: Boolean
        get() = defaultPreferences.getBoolean(PREF_ALLOW_VIBRATION, true)
        set(value) = defaultPreferences.edit().putBoolean(PREF_ALLOW_VIBRATION, value).apply()

    var allowSounds: Boolean
        get() = defaultPreferences.getBoolean(PREF_ALLOW_SOUNDS, true)
        set(value) = defaultPreferences.edit().putBoolean(PREF_ALLOW_SOUNDS, value).apply()
}
