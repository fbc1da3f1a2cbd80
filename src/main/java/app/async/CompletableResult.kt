/*
 * Holds a one-shot result, either a success value or a failure, together with the listeners
 * waiting for it. Before completion, addCallbacks and addOnCompleteListener store entries in the
 * two lists, and ResultCompleter later sets result and dispatches them. After completion, the same
 * methods dispatch at once. Adding and completing both lock the instance, while awaitResult blocks
 * its caller until a result exists.
 */
package app.async

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import android.os.Handler

class CompletableResult {
    /**
     * Volatile, so the unlocked reads in awaitResult see a result set under the lock on another
     * thread.
     */
    @Volatile
    var result: Result<Any?>? = null
    val callbacks: ArrayList<ResultPair> = ArrayList()
    val completionListeners: ArrayList<CompletionListenerEntry> = ArrayList()

    fun addOnCompleteListener(listener: CompleteListener, executor: Executor?) {
        synchronized(this) {
            val current = this@CompletableResult.result
            if (current == null) {
                this@CompletableResult.completionListeners.add(CompletionListenerEntry(listener = listener, executor = executor))
            } else {
                // exceptionOrNull is null on success, so a completion listener gets null for
                // success and the error for failure.
                val error = current.exceptionOrNull()
                Companion.runOn(executor) { listener.onComplete(error) }
            }
        }
    }

    fun addCallbacks(successListener: SuccessListener?, failureListener: FailureListener?) {
        synchronized(this) {
            val current = this@CompletableResult.result
            if (current == null) {
                this@CompletableResult.callbacks.add(ResultPair(successListener, failureListener))
            } else {
                val success = current.getOrNull()
                val failure = current.exceptionOrNull()
                // A success whose value is null notifies no success listener, the same as in
                // ResultCompleter.complete.
                val notifySuccess = success != null && successListener != null
                if (notifySuccess) {
                    // Kind 0 is used here and kind 1 in ResultCompleter; both kinds invoke the
                    // listener the same way.
                    Companion.runOn(null, SuccessCallback(successListener!!, success, 0))
                }
                if (failure != null && failureListener != null) {
                    Companion.runOn(null, FailureCallback(failureListener, failure, 0))
                }
            }
        }
    }

    @Throws(InterruptedException::class)
    fun awaitResult(): Any? {
        // A count of 1 is released either right here when the result already exists, or by
        // LatchCompletionListener on the ExecutorService from LazyHolder.sharedLazy.
        val latch = CountDownLatch(1)
        val completed = result != null
        if (completed) {
            latch.countDown()
        } else {
            val listener = LatchCompletionListener(latch = latch)
            val service = LazyHolder.sharedLazy.value as ExecutorService
            addOnCompleteListener(listener, service)
        }
        latch.await()
        val currentResult = result ?: throw IllegalArgumentException("Required value was null.")
        // Returns the success value, or rethrows the stored failure to the caller.
        return currentResult.getOrThrow()
    }

    companion object {
        // Runs on the given executor, or on the main thread when none is given.
        @JvmStatic
        fun runOn(executor: Executor?, function: () -> Unit) {
            if (executor != null) {
                executor.execute(DispatchedCallback(0, function))
                return
            }
            (LazyHolder.sharedLazyAlt.value as Handler).post(DispatchedCallback(1, function))
        }
    }
}
