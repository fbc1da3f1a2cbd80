/*
 * Forwards an upstream result to a downstream SingleObserver but turns any error into a success
 * carrying Unit, so the downstream sees success either way. The done flag lets only the first of
 * onSuccess, onError or dispose act.
 */
package app.callback

import app.executor.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class ResumingObserver(
    @JvmField val downstream: SingleObserver,
    @JvmField val parent: CallableSource
) : SingleObserver, Disposable {

    @JvmField
    val done = AtomicBoolean()

    @JvmField
    val upstream = AtomicReference<Disposable?>(null)

    override fun onSubscribe(d: Disposable) {
        // The upstream Disposable goes straight to the downstream, so a dispose from below
        // bypasses this observer's done flag.
        downstream.onSubscribe(d)
    }

    override fun dispose() {
        if (done.compareAndSet(false, true)) {
            upstream.getAndSet(null)?.dispose()
        }
    }

    override fun onError(e: Throwable) {
        if (done.compareAndSet(false, true)) {
            // The error is replaced by a Unit value.
            runCatching { Unit }
                .onSuccess { r ->
                    downstream.onSuccess(r)
                }
                .onFailure { t ->
                    downstream.onError(t)
                }
        }
    }

    override fun onSuccess(value: Any?) {
        if (done.compareAndSet(false, true)) {
            downstream.onSuccess(value)
        }
    }
}
