/*
 * Produces a single result for a SingleObserver. The function-backed form runs the function on
 * subscription and reports its value or exception, while the upstream-backed form passes the
 * observer, wrapped in a ResumingObserver, to a WrappingSource.
 */
package app.callback

import app.executor.DisposableFlag
import sources.UiHelpers

/**
 * Mode 0 emits the result of a function, mode 1 subscribes to an upstream and turns its error into Unit.
 */
class CallableSource private constructor(
    @JvmField val mode: Int,
    @JvmField val source: Any
) : UiHelpers() {

    constructor(source: () -> Any?) : this(0, source)

    constructor(upstream: WrappingSource) : this(1, upstream)

    override fun handleEvent(callback: SingleObserver) {
        when (mode) {
            0 -> {
                val i = DisposableFlag()
                callback.onSubscribe(i)

                // A dispose during onSubscribe skips the call entirely, and the same flag is
                // checked again afterwards so no result reaches a disposed observer.
                if (i.disposed) return

                runCatching { (source as () -> Any?).invoke() }
                    .onSuccess { r ->
                        if (!i.disposed) callback.onSuccess(r)
                    }
                    .onFailure { throwable ->
                        if (!i.disposed) callback.onError(throwable)
                    }
            }

            else -> {
                val x = ResumingObserver(downstream = callback, parent = this)
                (source as WrappingSource).handleEvent(x)
            }
        }
    }
}
