/*
 * Calls onPress once F.F1_2.c yields the first Q0.q_2, then keeps pulling events from Q.a_2.p
 * while some change matches that value's a under Q0.p_2.d with d set; otherwise it calls onRelease
 * and returns.
 */
package app.ui.support

suspend fun awaitPressRelease(scope: Q0.E_2 , viewModel: SbpStatusV4Continuation) {
    val down = F.F1_2.c(scope) as Q0.q_2

    down.c
    viewModel.onPress()

    var event = Q.a_2.p(scope) as Q0.j_2
    while (true) {
        val changes = event.a as List<*>
        var matches = false
        // An empty change list finds no match, so it also ends the loop with onRelease.
        for (index in 0 until changes.size) {
            val active = changes[index] as Q0.q_2
            if (Q0.p_2.d(active.a, down.a) && active.d) {
                matches = true
                event = Q.a_2.p(scope) as Q0.j_2
                break
            }
        }

        // the pointer that went down is no longer pressed
        if (!matches) {
            viewModel.onRelease()
            return
        }
    }
}
