/*
 * Holds a job and a press scope; invoking it first waits for the job to finish, then resets the
 * scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout

import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressScope
import kotlinx.coroutines.Job

internal class FlingSettleContinuation(
    private val job: Job,
    private val pressScope: PressScope
) {

    suspend operator fun invoke() {
        job.join()
        pressScope.reset()
    }
}
