package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The coroutine scope a presenter runs its work in, under the name the tour page casts it to. */
typealias TaskScope = CoroutineScope

/** The main thread's dispatcher, under the name the tour page takes it by. */
object MainThread {
    @JvmField
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
