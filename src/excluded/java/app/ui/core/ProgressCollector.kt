/*
 * Runs a back callback's suspending handler with a progress flow, then checks that the handler
 * collected it.
 */
package app.ui.core

import Gb.c_2
import Pc.j_2
import kotlinx.coroutines.flow.Flow
import Qc.q0_2
import Qc.z_2
import com.bumptech.glide.manager.r_2
import app.ui.core.n
import kotlin.jvm.internal.Ref

class ProgressCollector(
    val callback: n,
    val onBack: suspend (Flow<Any?>) -> Unit,
    val backInstance: r_2,
) {
    suspend fun run() {
        // A disabled callback returns at once without calling onBack.
        if (!callback.isEnabled) return
        val called = Ref.BooleanRef()
        // Поток прогресса отмечает флаг, когда его сбор завершён
        val progress = z_2(q0_2.k(backInstance.c as j_2), c_2(called, null, 2))
        onBack(progress)
        // If onBack returns before the flag is set, error throws IllegalStateException.
        if (!called.element) {
            error("You must collect the progress flow")
        }
    }
}
