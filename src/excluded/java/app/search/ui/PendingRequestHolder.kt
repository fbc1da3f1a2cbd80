/*
 * Allows only one request at a time. A caller first takes the semaphore, then publishes an
 * ActiveRequest holding the request and its continuation in observable state, and suspends until
 * something resumes that continuation. The state is cleared and the semaphore released even if the
 * coroutine is cancelled.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import app.tasks2.ObservableState
import coroutines.semaphore.ResultCallback
import coroutines.semaphore.SemaphoreFactory
import kotlinx.coroutines.suspendCancellableCoroutine

class PendingRequestHolder {
    val mutex: ResultCallback = SemaphoreFactory.newSemaphore()
    val pending: MutableState = androidx.compose.runtime.mutableStateOf(null)

    suspend fun fetch(message: String, actionLabel: String? = null, duration: RequestMode): Any? {
        // Packs the arguments into a PendingRequest; actionLabel defaults to null.
        return fetch(PendingRequest(message, actionLabel, duration))
    }

    // One request at a time: it stays in [pending] until its continuation is resumed.
    suspend fun fetch(request: PendingRequest): Any? {
        mutex.acquire()
        try {
            try {
                return suspendCancellableCoroutine<Any?> { continuation ->
                    (pending as ObservableState).value = ActiveRequest(request, continuation)
                }
            } finally {
                (pending as ObservableState).value = null
            }
        } finally {
            mutex.release(null)
        }
    }
}
