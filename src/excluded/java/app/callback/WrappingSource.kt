/*
 * Decorates an upstream source for each subscriber. Mode 0 wraps each observer in a
 * CallbackObserver that owns the dispose action. Mode 1 packages the subscription into a
 * DispatchRunnable and hands it to the Listener, so when the upstream is subscribed depends on
 * that listener.
 */
package app.callback

import callbacks.DisposeAction
import app.executor.Listener
import sources.UiHelpers
import tasks.DispatchRunnable

/**
 * Mode 0 runs a dispose action around the upstream, mode 1 subscribes to the upstream through a dispatcher.
 */
class WrappingSource private constructor(
    @JvmField val mode: Int,
    @JvmField val upstream: UiHelpers,
    @JvmField val extra: Any
) : UiHelpers() {

    constructor(upstream: WrappingSource, onDispose: DisposeAction) : this(0, upstream, onDispose)

    constructor(upstream: CallableSource, dispatcher: Listener) : this(1, upstream, dispatcher)

    override fun handleEvent(observer: SingleObserver) {
        when (mode) {
            0 -> {
                val parent = CallbackObserver(observer, this)
                (upstream as WrappingSource).handleEvent(parent)
            }

            else -> {
                val event = DispatchRunnable(1, this, observer)
                (extra as Listener).onEvent(event)
            }
        }
    }
}
