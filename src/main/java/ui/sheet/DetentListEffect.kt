package ui.sheet

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

object DetentListEffect {
    suspend fun DetentListEffect(detents: kotlinx.collections.immutable.ImmutableList<Any?>, detentsState: MutableState<Any?>) {
        val list = ArrayList<Any?>()
        list.addAll(detents)
        // A null entry stands in for an empty list until the delay has passed.
        if (list.isEmpty()) {
            list.add(null)
        }
        detentsState.value = u9.u0_2.s0(list)
        delay(300L)
        // The value must be a Kc.b_2. Any null is replaced after the 300 ms wait, including one
        // passed in detents.
        if ((detentsState.value as kotlinx.collections.immutable.ImmutableList<Any?>).contains(null)) {
            detentsState.value = kotlinx.collections.immutable.persistentListOf<Any?>()
        }
    }
}
