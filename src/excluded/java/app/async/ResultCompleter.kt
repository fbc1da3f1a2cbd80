/*
 * Completes a CompletableResult once, with either a value or an error, and then dispatches the
 * listeners it has stored. Both methods lock the target, just as CompletableResult's add methods
 * do. So each listener is either stored before completion and dispatched here, or added afterwards
 * and run at once.
 */
package app.async

import dispatch.Listeners

class ResultCompleter(val target: CompletableResult) {
    // Only the first completion is stored and dispatched; later calls are ignored.
    fun completeExceptionally(error: Throwable) {
        synchronized(target) {
            if (target.result == null) {
                target.result = Result.failure(error)
                Listeners.forEachListener(target.callbacks) { entry: ResultPair ->
                    val failureListener = entry.failureListener
                    if (failureListener != null) {
                        // Failure listeners get a null executor, so they are posted to the main
                        // thread. Pairs that only hold a success listener are skipped.
                        CompletableResult.runOn(null, FailureCallback(failureListener, error, 1))
                    }
                }
                // Each completion listener runs on the executor it was registered with, or on the
                // main thread when that was null, and receives the error.
                Listeners.forEachListener(target.completionListeners) { entry: CompletionListenerEntry ->
                    CompletableResult.runOn(entry.executor) { entry.listener.onComplete(error) }
                }
            }
        }
    }

    fun complete(value: Any?) {
        synchronized(target) {
            if (target.result == null) {
                target.result = Result.success(value)
                Listeners.forEachListener(target.callbacks) { entry: ResultPair ->
                    val successListener = entry.successListener
                    // A null value still completes the result but notifies no success listener.
                    // Completion listeners still receive onComplete(null).
                    if (value != null && successListener != null) {
                        CompletableResult.runOn(null, SuccessCallback(successListener, value, 1))
                    }
                }
                Listeners.forEachListener(target.completionListeners) { entry: CompletionListenerEntry ->
                    CompletableResult.runOn(entry.executor) { entry.listener.onComplete(null) }
                }
            }
        }
    }
}
