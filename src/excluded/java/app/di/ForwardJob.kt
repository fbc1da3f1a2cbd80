/*
 * Registers the handle as is with the owner's registry, doing nothing when that registry is null.
 */
package app.di

import app.effects.PendingHandle
import app.effects.SnapshotRegistry

suspend fun forwardJob(owner: ComposerImpl, payload: PendingHandle): Unit {
    val o = owner
    val registry = o.registry
    if (registry != null) {
        val s = registry
        (s as SnapshotRegistry).register(payload)
    }
}
