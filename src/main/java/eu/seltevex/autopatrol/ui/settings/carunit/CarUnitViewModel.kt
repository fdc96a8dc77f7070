/*
 * Backs the settings screen for one car unit: the unit and its authorized phones are exposed as
 * EditableLiveData fed by database queries, saved together in one transaction, and synced with the
 * unit through DataClient or by SMS. Edits set bit flags in updatesToSend, and uploadUnitConfig
 * sends only the flagged parts, each with its own UpdateCallback. onUploadFinished then downloads
 * the unit's config and stores it, which runs the saved lastOnSaved callback. An id of -1 marks a
 * unit not yet stored; its first save inserts the row and rebinds the live data to it.
 */
package eu.seltevex.autopatrol.ui.settings.carunit

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dao.BaseDao
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.view.SettingsBaseViewModel
import eu.seltevex.autopatrol.util.EditableLiveData
import eu.seltevex.autopatrol.util.MessageType
import eu.seltevex.autopatrol.util.isSet
import kotlin.experimental.or

class CarUnitViewModel(
        application: Application,
        unitId: Long,
        unitType: AutoPatrolUnitType?
) : SettingsBaseViewModel(application, unitId) {

    /**
     * Passes a null type, so the blank unit keeps the type AutoPatrolUnit gives it by default.
     */
    constructor(application: Application, unitId: Long) : this(application, unitId, null)

    /**
     * Holds the callback given to uploadUnitConfig until downloadUnitConfig stores the downloaded
     * config; it is cleared right after being handed to updateUnit, so it runs at most once.
     */
    var lastOnSaved: (() -> Unit)? = null

    val carUnit: EditableLiveData<AutoPatrolUnit> by lazy {
        // Falls back to an empty MutableLiveData when there is no database, so the property is
        // never null.
        val data = database?.autoPatrolUnitDao()?.getById(unitId) ?: MutableLiveData()
        val new = AutoPatrolUnit()
        // A given unitType overrides the type of the blank unit passed to EditableLiveData with
        // the data source.
        unitType?.let { new.type = it }
        EditableLiveData(data, new)
    }

    val authorizedPhones: EditableLiveData<List<AuthorizedPhone>> by lazy {
        val data = database?.authorizedPhoneDao()?.getByUnitId(unitId) ?: MutableLiveData()
        EditableLiveData(data)
    }

    val carUnitValidator: CarUnitValidator by lazy {
        CarUnitValidator()
    }

    val dashboardRelayTimeDTO: RelayTimeDTO
        get() = carUnit.value?.dashboardRelayTimeDTO ?: RelayTimeDTO(id)

    val alarmRelayTimeDTO: RelayTimeDTO
        get() = carUnit.value?.alarmRelayTimeDTO ?: RelayTimeDTO(id)

    val alarmMessagesDTO: AlarmMessagesDTO
        get() = carUnit.value?.alarmMessagesDTO ?: AlarmMessagesDTO(id)

    val dataModeConfigDTO: UnitDataModeConfigDTO
        get() = carUnit.value?.dataModeConfigDTO ?: UnitDataModeConfigDTO(id)

    fun initUnitConfig(onNotConnected: () -> Unit) {
        // Stored units only; connected fetches the config, connecting or disconnected calls
        // onNotConnected, and any other state, such as DISABLED, does nothing.
        if (id != -1L) {
            when (SocketService.state.value) {
                SocketService.State.CONNECTED -> downloadUnitConfig()
                SocketService.State.CONNECTING, SocketService.State.DISCONNECTED -> onNotConnected()
                else -> {}
            }
        }
    }

    fun downloadUnitConfig(updateInDB: Boolean = true) {
        loadingState.postValue(Pair(true, R.string.loading))
        DataClient.getConfig(object : DataClient.Callback<UnitConfig> {
            override fun onResponse(body: UnitConfig) {
                val data = body.toAutoPatrolUnit(carUnit.value!!)
                // With updateInDB the downloaded unit is saved and reaches the UI through the
                // database-backed live data; otherwise it is only posted to the live data and is
                // not stored.
                if (updateInDB) {
                    updateUnit(data, true, lastOnSaved)
                    lastOnSaved = null
                } else {
                    carUnit.postValue(data)
                    authorizedPhones.postValue(data.phones)
                }
                loadingState.postValue(Pair(false, null))
            }

            override fun onError(errorType: DataClient.ErrorType) {
                loadingState.postValue(Pair(false, R.string.error_unable_to_connect))
            }
        })
    }

    fun updateUnitConfig(onSuccess: (() -> Unit)? = null) {
        carUnit.value?.let {
            // Copies the edited phone list into the unit so the phones are saved along with it.
            authorizedPhones.value?.let { phones -> it.phones = phones.toMutableList() }
            updateUnit(it, true, onSuccess)

            // With data mode off the socket state is set to DISABLED.
            if (!it.dataMode) {
                SocketService.state.postValue(SocketService.State.DISABLED)
            }
        }
    }

    private fun updateUnit(updatedUnit: AutoPatrolUnit, updatePhones: Boolean, onSuccess: (() -> Unit)?) {
        // Writes the unit and, when updatePhones is set, its phones in one transaction, then runs
        // the success block or, on failure, only prints the stack trace without calling onSuccess.
        database?.runInTransactionAsync(
                { db ->
                    if (id == -1L) {
                        // A new unit is inserted and the generated row id replaces -1 in id, so
                        // the phones below are stamped with the real id.
                        id = db.autoPatrolUnitDao().insert(updatedUnit)
                    } else {
                        db.autoPatrolUnitDao().update(updatedUnit)
                    }

                    if (updatePhones) {
                        val numbers = mutableListOf<String>()
                        for (phone in updatedUnit.phones) {
                            phone.autoPatrolUnitId = id
                            numbers.add(phone.number)
                        }

                        db.authorizedPhoneDao().deleteUnused(id, numbers)

                        // Stored rows that match the current numbers are looked up so their ids
                        // can be reused; with no matches every phone is inserted.
                        val numbersToUpdate = db.authorizedPhoneDao().getNumbersToUpdate(id, numbers)
                        val toInsert: MutableSet<AuthorizedPhone> = mutableSetOf()

                        if (numbersToUpdate.isNotEmpty()) {
                            val numbersMap = hashMapOf<String, Long>()
                            numbersToUpdate.forEach {
                                numbersMap[it.number] = it.id
                            }

                            val toUpdate: MutableSet<AuthorizedPhone> = mutableSetOf()
                            // For example, if the lookup gave number 222 the id 7, the edited
                            // phone 222 gets id 7 and is updated, while a phone 333 with no match
                            // is inserted; the local id here shadows the view model's id.
                            for (phone in updatedUnit.phones) {
                                val id = numbersMap[phone.number]
                                if (id != null) {
                                    phone.id = id
                                    toUpdate.add(phone)
                                } else {
                                    toInsert.add(phone)
                                }
                            }

                            if (toUpdate.isNotEmpty()) {
                                db.authorizedPhoneDao().let {
                                    // The cast gives access to the vararg update and insert of
                                    // BaseDao.
                                    it as BaseDao<AuthorizedPhone>
                                    it.update(*toUpdate.toTypedArray())
                                }
                            }
                        } else {
                            toInsert.addAll(updatedUnit.phones)
                        }

                        if (toInsert.isNotEmpty()) {
                            db.authorizedPhoneDao().let {
                                it as BaseDao<AuthorizedPhone>
                                it.insert(*toInsert.toTypedArray())
                            }
                        }
                    }
                },
                {
                    Log.d("Test", "Insert successful!")

                    // A unit with no id yet was just inserted: both live data objects are rebound
                    // to queries for the new id, the id is saved in preferences and UnitConfig is
                    // refreshed from the stored row.
                    if (carUnit.value?.id == null) {
                        database?.autoPatrolUnitDao()?.let {
                            carUnit.setDatabaseSourceData(it.getById(id))
                        }
                        database?.authorizedPhoneDao()?.let {
                            authorizedPhones.setDatabaseSourceData(it.getByUnitId(id))
                        }

                        preferences.unitId = id

                        updateConfigFromDB(id)
                    }

                    onSuccess?.invoke()
                },
                {
                    it.printStackTrace()
                }
        )
    }

    fun authorizedPhonesUpdated() {
        // Each of these methods ORs one flag into updatesToSend, so uploadUnitConfig sends only
        // the parts that changed.
        updatesToSend = updatesToSend or AUTHORIZED_PHONES_UPDATED
    }

    fun alarmRelayUpdated() {
        updatesToSend = updatesToSend or ALARM_RELAY_UPDATED
    }

    fun alarmMessagesUpdated() {
        updatesToSend = updatesToSend or ALARM_MESSAGES_UPDATED
    }

    fun callFistPhoneUpdated() {
        updatesToSend = updatesToSend or CALL_FIRST_PHONE_UPDATED
    }

    fun sendGPSAsLinkUpdated() {
        updatesToSend = updatesToSend or SEND_GPS_AS_LINK_UPDATED
    }

    fun confirmSMSUpdated() {
        updatesToSend = updatesToSend or CONFIRM_SMS_UPDATED
    }

    val isUnitConfigUploadRequired: Boolean
        get() = updatesToSend != 0.toByte()

    fun uploadUnitConfig(onSaved: (() -> Unit)? = null) {
        val unit = carUnit.value
        unit?.let {
            // A new unit has never been uploaded, so all six parts are flagged.
            if (id == -1L) updatesToSend = ALL_UPDATES

            if (!isUnitConfigUploadRequired) {
                // With nothing to send, the unit is only saved locally, without touching phones,
                // and onSaved runs after that save.
                updateUnit(unit, false, onSaved)
                return
            }

            // Kept until onUploadFinished triggers a download that saves the config and then calls
            // it.
            lastOnSaved = onSaved

            loadingState.postValue(Pair(true, R.string.sending))
            Log.d("Test", "===== Starting updates =====")

            if (updatesToSend.isSet(AUTHORIZED_PHONES_UPDATED)) {
                // Each flagged part is sent on its own, and its UpdateCallback carries the same
                // flag.
                DataClient.setAuthorizedPhones(UpdateCallback(AUTHORIZED_PHONES_UPDATED), authorizedPhones.value!!)
            }

            if (updatesToSend.isSet(ALARM_RELAY_UPDATED)) {
                DataClient.setRelay(UpdateCallback(ALARM_RELAY_UPDATED), alarmRelayTimeDTO)
            }

            if (updatesToSend.isSet(ALARM_MESSAGES_UPDATED)) {
                DataClient.setPeriod(UpdateCallback(ALARM_MESSAGES_UPDATED), alarmMessagesDTO)
            }

            if (updatesToSend.isSet(CALL_FIRST_PHONE_UPDATED)) {
                DataClient.setBoolean(MessageType.CALL, it.callFirstPhone, UpdateCallback(CALL_FIRST_PHONE_UPDATED))
            }

            if (updatesToSend.isSet(SEND_GPS_AS_LINK_UPDATED)) {
                DataClient.setBoolean(MessageType.LINK, it.gpsLink, UpdateCallback(SEND_GPS_AS_LINK_UPDATED))
            }

            if (updatesToSend.isSet(CONFIRM_SMS_UPDATED)) {
                DataClient.setBoolean(MessageType.CONFIRM, it.confirmSMS, UpdateCallback(CONFIRM_SMS_UPDATED))
            }
        }
    }

    public override fun onUploadFinished() {
        // Re-downloads and stores the unit's config, which also runs lastOnSaved.
        downloadUnitConfig()
    }

    public override fun onUploadError() {
        loadingState.postValue(Pair(false, R.string.error_unable_to_send))
    }

    fun updateConfigFromDB(id: Long) {
        // Reads the stored unit off the main thread and, if the row exists, disables the socket
        // when data mode is off and pushes the row into UnitConfig.
        database?.runQueryAsync(
                {
                    it.autoPatrolUnitDao().getByIdSynchronized(id)
                },
                {
                    if (it != null) {
                        if (!it.dataMode) {
                            SocketService.state.postValue(SocketService.State.DISABLED)
                        }
                        UnitConfig.update(it)
                    }
                }
        )
    }

    fun sendUnitConfigSms(activity: Activity, onSaved: (() -> Unit)?) {
        val unit = carUnit.value
        unit?.let {
            // Saving and sending run side by side: the SMS is built from the current values and
            // does not wait for the save to finish.
            updateUnitConfig(onSaved)

            val number = unit.phoneNumber
            val text = OutParser.parseSetConfig(unit, authorizedPhones.value!!)

            sendSms(activity, Sms(number, text))
        }
    }

    override fun onCleared() {
        // Detaches the database sources before the view model is cleared.
        carUnit.releaseSourceData()
        authorizedPhones.releaseSourceData()
        super.onCleared()
    }

    class Factory(
            private var application: Application,
            private val id: Long,
            private val unitType: AutoPatrolUnitType?
    ) : ViewModelProvider.AndroidViewModelFactory(application) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getConstructor(Application::class.java, Long::class.java, AutoPatrolUnitType::class.java).newInstance(application, id, unitType)
    }

    companion object {
        // Bit flags of the config parts waiting to be uploaded to the unit
        private const val AUTHORIZED_PHONES_UPDATED: Byte = 0x01
        private const val ALARM_RELAY_UPDATED: Byte = 0x02
        private const val ALARM_MESSAGES_UPDATED: Byte = 0x04
        private const val CALL_FIRST_PHONE_UPDATED: Byte = 0x08
        private const val SEND_GPS_AS_LINK_UPDATED: Byte = 0x10
        private const val CONFIRM_SMS_UPDATED: Byte = 0x20
        /**
         * 0x3F is the OR of the six flags above: 0x01 + 0x02 + 0x04 + 0x08 + 0x10 + 0x20 = 63.
         */
        private const val ALL_UPDATES: Byte = 0x3F
    }
}
