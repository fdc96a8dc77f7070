package eu.seltevex.autopatrol.util

import androidx.lifecycle.MutableLiveData

// Keeps its own copy of the value so getValue() reflects postValue() right away,
// before the main thread has dispatched it.
class ImmediateLiveData<T> : MutableLiveData<T>() {

    /**
     * Starts null, so getValue() returns null until the first set or post, even though the type is
     * T.
     */
    var data : T? = null

    override fun setValue(value: T) {
        data = value
        super.setValue(value)
    }

    override fun getValue(): T? = this.data

    /**
     * The copy is updated on the calling thread, while observers are still notified later on the
     * main thread.
     */
    override fun postValue(value: T) {
        data = value
        super.postValue(value)
    }
}
