package app.checkout

import kotlinx.coroutines.Job

/**
 * Waits for the job to finish before resetting the press scope.
 */
class FlingSettleContinuation(
    private val job: Job,
    private val pressScope: PressScope
) {

    suspend operator fun invoke() {
        job.join()
        pressScope.reset()
    }
}
