package ui.sheet

import kotlinx.coroutines.delay
import app.tasks2.b0_2

object DetentListEffect {
    suspend fun DetentListEffect(detents: Kc.b_2<Any?>, detentsState: b0_2<Any?>) {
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
        if ((detentsState.value as Kc.b_2<Any?>).contains(null)) {
            detentsState.value = Lc.j_2.c
        }
    }
}
