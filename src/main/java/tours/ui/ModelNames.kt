package tours.ui

import androidx.lifecycle.MutableLiveData
import ru.zalrorio.app.dataclasses.Resort

/** The names the tour screens of this package use for members of the app's models and of LiveData. */

/** The resort's name. */
val Resort.title: String?
    get() = resortName

/** Sets the value (on the main thread). */
fun <T> MutableLiveData<T>.j(value: T) {
    this.value = value
}
