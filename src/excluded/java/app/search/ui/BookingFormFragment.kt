package app.search.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.effects.CallbackRegistry
import app.effects.SnapshotRegistry
import kotlinx.coroutines.CoroutineScope

/** Feeds everything emitted by [sources] to an [ExcludeStateHolder] that keeps [fields] up to date. */
class BookingFormFragment(val sources: CallbackRegistry, val fields: SnapshotStateList<Any>) : suspend (CoroutineScope) -> Unit {
    /**
     * Throws ClassCastException unless sources is a SnapshotRegistry; suspends for as long as the
     * events flow keeps emitting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (sources as SnapshotRegistry).events.collect(ExcludeStateHolder(fields, 0))
    }
}
