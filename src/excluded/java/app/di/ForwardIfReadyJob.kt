/*
 * Wraps the handle in a PendingRemoval and registers it with the owner's registry; when that
 * registry is null, nothing is registered.
 */
package app.di

import app.effects.PendingHandle
import app.effects.PendingRemoval
import app.effects.SnapshotRegistry

suspend fun forwardIfReadyJob(owner: ComposerImpl, payload: PendingHandle): Unit {
    val o = owner
    val registry = o.registry
    if (registry != null) {
        val s = registry
        val wrapper = PendingRemoval(payload)
        (s as SnapshotRegistry).register(wrapper)
    }
}
