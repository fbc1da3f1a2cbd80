/*
 * Runs an endless loop: it waits for an event, and whenever the owner holds a disposable, it waits
 * one frame and then disposes it. The loop ends only by cancellation or by an exception.
 */
package app.di

import app.tasks2.ClientConfigAction
import app.tasks2.ComposerUtils
import kotlin.coroutines.coroutineContext

suspend fun pollLoopJob(owner: PollOwner): Unit {
    val o = owner
    o.eventBus?.awaitItem()
    while (true) {
        val disposable = o.disposable
        if (disposable != null) {
            // Waits for the next frame before disposing
            val dispatcher = ComposeScopeHolder(2)
            ComposerUtils.frameClock(coroutineContext).withFrame(ClientConfigAction(dispatcher, 0))
            // The disposable is read again after the frame, since the owner's field may have been
            // cleared while this coroutine was suspended.
            val latch = o.disposable
            if (latch != null) {
                val d = latch as DisposableNode
                d.dispose()
            }
        }
        o.eventBus?.awaitItem()
    }
}
