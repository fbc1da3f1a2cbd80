/*
 * Runs a frame loop. While the scope is active, each pass awaits the next frame from the current
 * context's frame clock with a new FrameStep for the owner. The interval is read once from the
 * scope's context before the loop starts.
 */
package app.bridge2

import app.async2.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.tasks2.ComposerUtils
import kotlin.coroutines.coroutineContext

class FlowCollectLoop(val owner: InAppHolder) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val frameInterval = AuthFeature.intervalFor(scope.coroutineContext)
        while (CoroutineLauncher.isActive(scope)) {
            val frameStep = FrameStep(this.owner, frameInterval)
            ComposerUtils.frameClock(coroutineContext).awaitFrame(frameStep)
        }
    }
}
