/*
 * Sits between an upstream and its consumer, and lets at most one result or error through onError
 * or onSuccess, guarded by the disposed flag that dispose, onError and onSuccess all race to set.
 * In mode 0 it wraps a downstream SingleObserver and, on dispose, runs the DisposeAction held in
 * the WrappingSource's extra before disposing the upstream. In mode 1 it hands results to two
 * lambdas. Upstream Disposables arrive in onSubscribe and are kept in an atomic slot, so a dispose
 * that comes first can still release them.
 */
package app.callback

import callbacks.DisposeAction
import app.executor.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Mode 0 forwards to a downstream observer and runs the source's dispose action,
 * mode 1 forwards to plain callbacks.
 */
class CallbackObserver private constructor(
    @JvmField val mode: Int,
    @JvmField val target: Any,
    @JvmField val source: Any
) : SingleObserver, Disposable {

    @JvmField
    val disposed = AtomicBoolean()

    @JvmField
    val upstream = AtomicReference<Disposable?>(null)

    constructor(downstream: SingleObserver, source: WrappingSource) : this(0, downstream, source)

    constructor(onErrorCallback: (Throwable) -> Unit, onSuccessCallback: (Any?) -> Unit) :
        this(1, onErrorCallback, onSuccessCallback)

    override fun onSubscribe(d: Disposable) {
        when (mode) {
            0 -> {
                // Stores d only if no upstream is held yet, and the loop retries only while the
                // slot still reads null; a dispose that already happened then releases d at once.
                while (!upstream.compareAndSet(null, d) && upstream.get() == null) {
                }
                if (disposed.get()) upstream.getAndSet(null)?.dispose()
                (target as SingleObserver).onSubscribe(this)
            }

            else -> {
                while (!upstream.compareAndSet(null, d) && upstream.get() == null) {
                }
                if (disposed.get()) upstream.getAndSet(null)?.dispose()
            }
        }
    }

    override fun dispose() {
        when (mode) {
            0 -> {
                if (disposed.compareAndSet(false, true)) {
                    val wrapping = source as WrappingSource
                    // If the action throws, the upstream is still disposed and the error goes to
                    // the downstream, even though the disposed flag has already closed the normal
                    // result path.
                    runCatching { (wrapping.extra as DisposeAction).invoke() }
                        .onFailure { throwable ->
                            upstream.getAndSet(null)?.dispose()
                            (target as SingleObserver).onError(throwable)
                        }
                        .onSuccess {
                            upstream.getAndSet(null)?.dispose()
                        }
                }
            }

            else -> {
                if (disposed.compareAndSet(false, true)) {
                    upstream.getAndSet(null)?.dispose()
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                if (disposed.compareAndSet(false, true)) {
                    (target as SingleObserver).onError(e)
                }
            }

            else -> {
                if (disposed.compareAndSet(false, true)) {
                    (target as (Throwable) -> Unit).invoke(e)
                }
            }
        }
    }

    override fun onSuccess(value: Any?) {
        when (mode) {
            0 -> {
                if (disposed.compareAndSet(false, true)) {
                    (target as SingleObserver).onSuccess(value)
                }
            }

            else -> {
                // Mode 1 keeps the success lambda in source, not target, because the secondary
                // constructor passes the error lambda first.
                if (disposed.compareAndSet(false, true)) {
                    (source as (Any?) -> Unit).invoke(value)
                }
            }
        }
    }
}
