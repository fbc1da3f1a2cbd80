// Stand-in for Compose's private state-read bookkeeping (SnapshotStateObserver's scope map), which
// no served version exposes: only what ModuleLambda 11, its read observer, names.
package snapshot

import app.observers.ObserverSet

class DraggableAnchorsState {
    val lock = Any()
    var currentLine: ObservedScopes? = null

    class ObservedScopes {
        var currentScope: Any? = null
        var currentToken: Int = 0
        var currentSet: ObserverSet? = null
        val scopeSets: MutableMap<Any, ObserverSet> = LinkedHashMap()

        /** Records that [scope] read [value] in the pass numbered [token]. */
        fun record(value: Any?, token: Int, scope: Any, set: ObserverSet) {
            set.add(value)
            scopeSets[scope] = set
        }
    }
}
