/*
 * Collects the registry's box with a ComposerState2 holding an empty list, the state and index 0.
 */
package app.effects

import androidx.compose.runtime.MutableState

suspend fun collectFirstSlot(registry: SnapshotRegistry, state: MutableState<Boolean>) {
    val entries = ArrayList<Any>()
    (registry as SnapshotRegistryImpl).box.collect(ComposerState2(entries, state, 0))
}
