/*
 * Fetches a pair of firmware strings through DataClient and posts the result to the firmware
 * LiveData. On an error, both halves of the pair hold the same localized error message, so
 * observers get a pair either way.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.ui.BaseViewModel

class FirmwareDialogViewModel(application: Application) : BaseViewModel(application) {

    val firmware: MutableLiveData<Pair<String, String>> by lazy { MutableLiveData<Pair<String, String>>() }

    fun getFirmware() {
        DataClient.getFirmware(object : DataClient.Callback<Pair<String, String>> {

            override fun onResponse(body: Pair<String, String>) {
                // postValue hands the update to the main thread, so this works on whichever thread
                // the callback runs.
                firmware.postValue(body)
            }

            override fun onError(errorType: DataClient.ErrorType) {
                val errorMessage = getApplication<App>().getString(R.string.error_unable_to_retrieve)
                firmware.postValue(Pair(errorMessage, errorMessage))
            }

        })
    }

}
