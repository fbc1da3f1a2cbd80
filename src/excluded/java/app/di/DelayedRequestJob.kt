/*
 * Waits for the owner's pending flow when one is set, then builds a PendingHandle from delayMillis
 * and registers both that handle and a StateWrapper around it with the sink.
 */
package app.di

import app.async2.CoroutineLauncher
import app.effects.CallbackRegistry
import app.effects.PendingHandle
import app.effects.SnapshotRegistry
import app.effects.StateWrapper

suspend fun delayedRequestJob(owner: ExcludeStateHolder, delayMillis: Long, sink: CallbackRegistry): Unit {
    val o = owner
    val deferred = o.flow
    if (deferred != null) {
        CoroutineLauncher.await(deferred)
    }
    val request = PendingHandle(delayMillis)
    val wrapped = StateWrapper(request)
    val s = sink
    (s as SnapshotRegistry).register(request)
    (s as SnapshotRegistry).register(wrapped)
}
