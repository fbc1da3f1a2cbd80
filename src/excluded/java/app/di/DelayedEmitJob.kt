/*
 * Suspends for the delay held in BookingFormFragment.delayMillis, then registers the handle with
 * the sink and records it on the owner.
 */
package app.di

import app.effects.CallbackRegistry
import app.effects.PendingHandle
import app.effects.SnapshotRegistry
import kotlinx.coroutines.delay

suspend fun delayedEmitJob(sink: CallbackRegistry, payload: PendingHandle, owner: ExcludeStateHolder): Unit {
    delay(BookingFormFragment.delayMillis)
    val s = sink
    (s as SnapshotRegistry).register(payload)
    val o = owner
    o.handle = payload
}
