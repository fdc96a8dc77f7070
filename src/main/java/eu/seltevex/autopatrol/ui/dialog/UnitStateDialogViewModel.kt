/*
 * Holds the unit state and an error flag for the state dialog and fills them from
 * DataClient.getState. postValue is used so the callback can update the LiveData from any thread.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.data.dto.UnitState
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.ui.BaseViewModel

class UnitStateDialogViewModel(application: Application): BaseViewModel(application) {
    val unitState: MutableLiveData<UnitState> by lazy { MutableLiveData<UnitState>() }
    val isError: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }


    fun getUnitState() {
        DataClient.getState(object : DataClient.Callback<UnitState> {
            override fun onResponse(body: UnitState) {
                unitState.postValue(body)
                isError.postValue(false)
            }

            // The error type is not used and unitState keeps any earlier value; only the flag
            // changes.
            override fun onError(errorType: DataClient.ErrorType) {
                isError.postValue(true)
            }
        })
    }
}
