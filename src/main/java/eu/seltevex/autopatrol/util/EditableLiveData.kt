package eu.seltevex.autopatrol.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * MutableLiveData that mirrors the values of a source LiveData (observed with 'observeForever')
 * while still accepting locally set values. Call releaseSourceData() to stop observing the source.
 */
class EditableLiveData<T> : MutableLiveData<T> {

    private var databaseSourceData: LiveData<T>? = null
    private var observer: Observer<T>? = null
    /**
     * When set, nulls from the source are ignored so they cannot overwrite the initial value.
     */
    private var hasInitialValue = false

    constructor(databaseSourceData: LiveData<T>?) {
        setDatabaseSourceData(databaseSourceData)
    }

    /**
     * @param databaseSourceData source of the database data
     * @param initialValue The initial value you wish to set. This is passed to postValue(),
     * overriding any null values from the database source data.
     */
    constructor(databaseSourceData: LiveData<T>?, initialValue: T) : this(databaseSourceData) {
        this.hasInitialValue = true

        // postValue delivers on the main thread later, so a source value posted right after may be
        // replaced by this one.
        postValue(initialValue)
    }

    fun setDatabaseSourceData(databaseSourceData: LiveData<T>?) {
        // A null source leaves any current source attached.
        if (databaseSourceData == null) {
            return
        }

        // Unregister a possible previous source data
        releaseSourceData()

        observer = object : Observer<T> {
            override fun onChanged(o: T?) {
                // Non-null source values always pass through, even after local edits, replacing
                // them.
                if (o != null || !hasInitialValue) {
                    postValue(o)
                }
            }
        }

        this.databaseSourceData = databaseSourceData
        // observeForever is not tied to a lifecycle, so releaseSourceData must be called to stop
        // it.
        this.databaseSourceData!!.observeForever(observer!!)
    }

    fun getDatabaseSourceData(): LiveData<T>? {
        return databaseSourceData
    }

    fun releaseSourceData() {
        // Removes the observer but keeps the reference to the source, so getDatabaseSourceData
        // still returns it.
        databaseSourceData?.let { dbSource ->
            observer?.let {
                dbSource.removeObserver(it)
            }
        }
    }
}
