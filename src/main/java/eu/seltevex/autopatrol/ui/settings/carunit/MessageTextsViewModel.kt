/*
 * Backs a screen for editing a car unit's message texts. It exposes the stored texts as editable
 * live data and keeps a snapshot of the last known unit texts. Per-text changes are reported
 * through a comparator that is posted as live data. When the socket is connected, texts are
 * fetched and sent through the data client, with a fresh download after each successful send;
 * otherwise a text goes out by SMS and the local copy is saved. Each save runs in a database
 * transaction and, on success, refreshes the snapshot and posts the comparator again so observers
 * recompute what changed.
 */
package eu.seltevex.autopatrol.ui.settings.carunit

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.IdAwareBaseViewModel
import eu.seltevex.autopatrol.util.EditableLiveData
import eu.seltevex.autopatrol.util.MessageType

class MessageTextsViewModel(application: Application, unitId: Long)
    : IdAwareBaseViewModel(application, unitId) {

    /**
     * The comparator holds no state of its own; observers are notified by posting it again, and it
     * reads the current and original texts on each call.
     */
    val textsComparator: MutableLiveData<TextComparator> by lazy { MutableLiveData<TextComparator>() }

    /**
     * When the database is null, an empty MutableLiveData is used as the source instead of the DAO
     * query.
     */
    val carUnitTexts: EditableLiveData<AutoPatrolUnitTexts> by lazy {
        EditableLiveData(
                database?.autoPatrolUnitTextsDao()?.getById(unitId) ?: MutableLiveData<AutoPatrolUnitTexts>(),
                AutoPatrolUnitTexts())
    }
    /**
     * Baseline for change detection; while it is null, every comparison reports no change.
     */
    var originalUnitTexts: AutoPatrolUnitTexts? = null

    inner class TextComparator() {
        /**
         * Returns false when either the edited texts or the baseline is missing.
         */
        fun hasTextChanged(textType: AutoPatrolUnitTexts.TextType): Boolean {
            return (carUnitTexts.value?.let { d ->
                originalUnitTexts?.let { o ->
                    d.getText(textType) != o.getText(textType)
                }
            }) ?: false
        }

        // True when some text other than the given one differs from the original
        fun hasAnyOtherTextChanged(textType: AutoPatrolUnitTexts.TextType): Boolean {
            return (carUnitTexts.value?.let { d ->
                originalUnitTexts?.let { o ->
                    var count = 0
                    AutoPatrolUnitTexts.TextType.values().forEach { if (d.getText(it) != o.getText(it)) count++ }
                    // The return inside the let lambda returns from hasAnyOtherTextChanged itself.
                    // Example: if only I_TEXT_2 differs and textType is G_TEXT, count is 1 and
                    // G_TEXT is unchanged, so the result is true; if only G_TEXT differs, the
                    // result is false.
                    if (count > 1 || (count == 1) && d.getText(textType) == o.getText(textType)) return true
                    false
                }
            }) ?: false
        }
    }

    override fun onCleared() {
        carUnitTexts.releaseSourceData()
        super.onCleared()
    }

    fun initUnitTexts(onNotConnected: () -> Unit) {
        // A null state does nothing, and so does DISABLED.
        SocketService.state.value?.let { state ->
            when (state) {
                SocketService.State.CONNECTED -> downloadUnitTexts()
                SocketService.State.CONNECTING -> onNotConnected.invoke()
                SocketService.State.DISCONNECTED -> onNotConnected.invoke()
                SocketService.State.DISABLED -> {}
            }
        }
    }

    private fun downloadUnitTexts() {
        loadingState.postValue(true to R.string.loading)
        DataClient.getTextConfig(object : DataClient.Callback<AutoPatrolUnitTexts> {
            override fun onResponse(body: AutoPatrolUnitTexts) {
                // Stamps the response with this unit's id so that the insert or update hits the
                // row that getById(id) reads.
                body.id = id
                updateTexts(body)
                loadingState.postValue(false to null)
            }

            override fun onError(errorType: DataClient.ErrorType) {
                loadingState.postValue(false to R.string.error_unable_to_connect)
            }
        })
    }

    private fun updateTexts(updatedUnitTexts: AutoPatrolUnitTexts) {
        database?.runInTransactionAsync(
            {
                // Chooses insert or update by whether the currently loaded texts already carry an
                // id.
                if (carUnitTexts.value?.id == null) {
                    it.autoPatrolUnitTextsDao().insert(updatedUnitTexts)
                } else {
                    it.autoPatrolUnitTextsDao().update(updatedUnitTexts)
                }
            },
            {
                Log.d("Test", "Insert successful!")
                // After a first insert, the editable data is switched to the DAO query for this id
                // so it follows the stored row.
                if (carUnitTexts.value?.id == null) {
                    database?.autoPatrolUnitTextsDao()?.let {
                        carUnitTexts.setDatabaseSourceData(it.getById(id))
                    }
                }
                // A copy is kept because in the SMS path updatedUnitTexts can be the edited object
                // itself, and later edits would otherwise move the baseline.
                originalUnitTexts = updatedUnitTexts.copy()
                textsChanged()
            },
            {
                it.printStackTrace()
            })
    }

    fun updateOriginalUnitTexts(unitTexts: AutoPatrolUnitTexts?) {
        // Takes the first non-null texts as the baseline and replaces it only when a copy with an
        // id arrives while the baseline lacks one. Later updates are ignored so that user edits
        // keep showing as changes.
        if (unitTexts != null && (originalUnitTexts == null || (unitTexts.id != null && originalUnitTexts?.id == null))) {
            originalUnitTexts = unitTexts.copy()
            textsChanged()
        }
    }

    private fun sendTextSms(activity: Activity, messageType: MessageType, text: String) {
        sendSms(activity, Sms(preferences.unitPhoneNumber,
                OutParser.parseMessageText(messageType, text, preferences.unitPin)))
        // Saves the edited texts locally; if they have no id yet, a copy stamped with the unit id
        // is saved, leaving the live value untouched.
        carUnitTexts.value?.let {texts ->
            texts.id?.let {
                updateTexts(texts)
            } ?: updateTexts(texts.copy().apply { id = this@MessageTextsViewModel.id })
        }
    }

    private fun sendTextData(messageType: MessageType, text: String) {
        loadingState.postValue(true to R.string.sending)
        DataClient.setText(messageType, object : DataClient.Callback<Boolean> {
            override fun onResponse(body: Boolean) {
                loadingState.postValue(false to null)
                // The Boolean body is ignored; a fresh download then refreshes the stored texts
                // and the baseline.
                downloadUnitTexts()
            }

            override fun onError(errorType: DataClient.ErrorType) {
                loadingState.postValue(false to R.string.error_unable_to_send)
            }
        }, text)
    }

    fun uploadText(activity: Activity, textType: AutoPatrolUnitTexts.TextType) {
        carUnitTexts.value?.let { data ->
            val text = data.getText(textType)
            val messageType = when(textType) {
                AutoPatrolUnitTexts.TextType.G_TEXT -> MessageType.G_TEXT
                AutoPatrolUnitTexts.TextType.P_TEXT -> MessageType.P_TEXT
                // Only ETLOC30S units use I_TEXT; an unknown unit type falls back to I_TEXT_1.
                AutoPatrolUnitTexts.TextType.I_TEXT_1 -> UnitConfig.unitType.value?.let {
                    if (it.first == AutoPatrolUnitType.ETLOC30S) MessageType.I_TEXT else MessageType.I_TEXT_1
                } ?: MessageType.I_TEXT_1
                AutoPatrolUnitTexts.TextType.I_TEXT_2 -> MessageType.I_TEXT_2
                AutoPatrolUnitTexts.TextType.A_TEXT_1 -> MessageType.A_TEXT_1
                AutoPatrolUnitTexts.TextType.A_TEXT_2 -> MessageType.A_TEXT_2
            }
            // Any state other than CONNECTED, including null, sends by SMS.
            if (SocketService.state.value?.equals(SocketService.State.CONNECTED) == true) {
                sendTextData(messageType, text)
            } else {
                sendTextSms(activity, messageType, text)
            }
        }
    }

    fun textsChanged() {
        // Reuses the existing comparator, creating one only on first use; posting it still
        // notifies observers.
        textsComparator.postValue(textsComparator.value?.let { it } ?: TextComparator())
    }

}
