/*
 * Registers a StateWrapper around the handle with the owner's registry instead of the handle
 * itself; when the registry is null, nothing is registered.
 */
package app.di

import app.effects.PendingHandle
import app.effects.SnapshotRegistry
import app.effects.StateWrapper

suspend fun wrapAndForwardJob(owner: ComposerImpl, payload: PendingHandle): Unit {
    val o = owner
    val registry = o.registry
    if (registry != null) {
        val s = registry
        val wrapper = StateWrapper(payload)
        (s as SnapshotRegistry).register(wrapper)
    }
}
