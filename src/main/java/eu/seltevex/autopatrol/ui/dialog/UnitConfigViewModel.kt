/*
 * Tracks whether a unit config download is running. downloadUnitConfig sets isLoading to true, and
 * both the success and the error callback set it back to false.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.ui.BaseViewModel

class UnitConfigViewModel(application: Application) : BaseViewModel(application) {

    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun downloadUnitConfig() {
        // postValue lets this and the callbacks update the flag from any thread.
        isLoading.postValue(true)
        DataClient.getConfig(object : DataClient.Callback<UnitConfig> {
            override fun onResponse(body: UnitConfig) {
                isLoading.postValue(false)
            }

            override fun onError(errorType: DataClient.ErrorType) {
                isLoading.postValue(false)
            }
        })
    }
}
