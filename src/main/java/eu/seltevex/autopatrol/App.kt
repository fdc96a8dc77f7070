/*
 * Sets up process-wide state at startup: it loads multidex, starts Crashlytics, creates the shared
 * PrefManager and registers a runtime receiver. That receiver calls
 * SocketService.instance.disconnect(true) when a screen or user-present broadcast arrives while
 * the keyguard is locked. The SMS receiver is registered only when registerSmsBroadcastReceiver is
 * called, and that call needs RECEIVE_SMS granted first.
 */
package eu.seltevex.autopatrol

import android.app.Application
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.annotation.RequiresPermission
import androidx.multidex.MultiDex

import com.jalvibex.library.data.VideoMode
import com.jalvibex.library.events.JalvibexLogLevel
import com.crashlytics.android.Crashlytics

import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.SmsClient
import eu.seltevex.autopatrol.util.PrefManager

import io.fabric.sdk.android.Fabric

class App : Application() {

    companion object {
        /**
         * Set in onCreate, so reading it before the Application has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var preferences : PrefManager
    }
    /**
     * Both receivers stay null until registered, and the null checks in the register methods turn
     * repeat calls into no-ops.
     */
    private var screenOnLockedReceiver: ScreenLockedReceiver? = null
    private var smsBroadcastReceiver: SmsClient.SmsBroadcastReceiver? = null

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // startup code uses them.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()

        hashMapOf(
            "UseSdCard" to false,
            "LogLevel" to JalvibexLogLevel.Debug,
            "ExtendedVideoMode" to true,
            "VideoMode" to VideoMode.V2
        )

        Fabric.with(this, Crashlytics())

        preferences = PrefManager(applicationContext)

        registerScreenLockedReceiver()
    }

    override fun onTerminate() {
        // Unregisters only when registerSmsBroadcastReceiver actually registered a receiver.
        smsBroadcastReceiver?.run {
            unregisterReceiver(this)
        }
        super.onTerminate()
    }

    /**
     * Callers must hold RECEIVE_SMS. Only the first call registers, and later calls keep the
     * existing receiver. The receiver is an inner class of SmsClient.instance, so it is bound to
     * that object.
     */
    @RequiresPermission("android.permission.RECEIVE_SMS")
    fun registerSmsBroadcastReceiver() {
        if (smsBroadcastReceiver == null) {
            smsBroadcastReceiver = SmsClient.instance.SmsBroadcastReceiver()

            val intentFilter = IntentFilter("android.provider.Telephony.SMS_RECEIVED")
            registerReceiver(smsBroadcastReceiver, intentFilter)
        }
    }

    /**
     * Screen on and off broadcasts reach only receivers registered at runtime, which is why this
     * receiver is registered from code in onCreate.
     */
    private fun registerScreenLockedReceiver() {
        if (screenOnLockedReceiver == null) {
            screenOnLockedReceiver = ScreenLockedReceiver()

            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }

            registerReceiver(screenOnLockedReceiver, intentFilter)
        }
    }

    class ScreenLockedReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Example: SCREEN_OFF while the lock screen is up passes both checks and disconnects,
            // but any of the three actions with the keyguard unlocked does nothing. From API 16
            // (JELLY_BEAN) isKeyguardLocked is checked, and below that
            // inKeyguardRestrictedInputMode.
            if ((action == Intent.ACTION_USER_PRESENT || action == Intent.ACTION_SCREEN_OFF || action == Intent.ACTION_SCREEN_ON)
            && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) myKM.isKeyguardLocked else myKM.inKeyguardRestrictedInputMode()) ) {
                SocketService.instance.disconnect(true)
            }
        }
    }
}
