/*
 * Wraps the handle in a StateWrapper and registers only the wrapper, not the handle itself, with
 * the sink.
 */
package app.di

import app.effects.CallbackRegistry
import app.effects.PendingHandle
import app.effects.SnapshotRegistry
import app.effects.StateWrapper

suspend fun emitStateJob(sink: CallbackRegistry, payload: PendingHandle): Unit {
    val wrapped = StateWrapper(payload)
    val s = sink
    (s as SnapshotRegistry).register(wrapped)
}
