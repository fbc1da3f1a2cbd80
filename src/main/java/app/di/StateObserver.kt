package app.di

import H.a
import kotlin.jvm.internal.Ref

/** Counts interactions from the state's source and keeps its three activity flags up to date. */
class StateObserver(private val focusState: FocusState) {

    suspend fun observe() {
        // The counters are new on every observe() call, so each collection starts counting from
        // zero.
        val mainState = Ref.IntRef()
        val crossActState = Ref.IntRef()
        val combinedState = Ref.IntRef()

        (focusState.registry as H.n).a.collect(
            ChangedKeysCollector(mainState, crossActState, combinedState, focusState, 0)
        )
    }
}
