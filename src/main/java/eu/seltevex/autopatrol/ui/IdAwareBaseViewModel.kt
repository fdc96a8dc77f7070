/*
 * Gives BaseViewModel an id. Its Factory passes its own id to each view model it creates, and the
 * one-argument constructor sets the id to -1.
 */
package eu.seltevex.autopatrol.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class IdAwareBaseViewModel(application: Application, var id: Long) : BaseViewModel(application) {
    constructor(application: Application) : this(application, -1)

    class Factory(private var application: Application, val id: Long): ViewModelProvider.AndroidViewModelFactory(application) {
        override fun<T : ViewModel> create(modelClass: Class<T>): T {
            // Finds a constructor taking (Application, long) by reflection. For a class without
            // one, getConstructor throws NoSuchMethodException.
            return modelClass.getConstructor(Application::class.java, Long::class.java).newInstance(application, id)
        }
    }
}
