/*
 * Registers the handle directly with the sink, which must be a SnapshotRegistry or the cast
 * throws.
 */
package app.di

import app.effects.CallbackRegistry
import app.effects.PendingHandle
import app.effects.SnapshotRegistry

suspend fun emitJob(sink: CallbackRegistry, payload: PendingHandle): Unit {
    val s = sink
    (s as SnapshotRegistry).register(payload)
}
