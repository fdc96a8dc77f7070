/*
 * Shared base for the app's view models. It lazily builds a preference manager, a database handle
 * and a loading-state LiveData from the application context. It also hands an Sms to an external
 * messaging app through an ACTION_SENDTO intent, keeping the last one in lastSms.
 */
package eu.seltevex.autopatrol.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.data.AutoPatrolDatabase
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.util.PrefManager

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val preferences by lazy { PrefManager(application.applicationContext) }
    val loadingState by lazy { MutableLiveData<Pair<Boolean, Int?>>() }
    var lastSms: Sms? = null

    // TODO: is using ApplicationContext here correct? Or should the activity pass itself?
    val database by lazy { AutoPatrolDatabase.getInstance(application.applicationContext) }

    fun sendSms(activity: Activity, sms: Sms) {
        // This is set before the intent starts, so lastSms holds the message even if no app
        // handles smsto: and startActivity throws ActivityNotFoundException.
        lastSms = sms
        val uri = Uri.parse("smsto:${sms.phoneNumber}")
        val intent = Intent(Intent.ACTION_SENDTO, uri)

        // These extras only prefill the compose screen. The user still sends the message from the
        // other app.
        intent.putExtra("address", sms.phoneNumber)
        intent.putExtra("sms_body", sms.data.text)

        ContextCompat.startActivity(activity, intent, null)
    }
}
