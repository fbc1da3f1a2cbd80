package timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down in steps of [stepSeconds]: each step reports the seconds left, and the end calls
 * onFinish. Starting again cancels the running countdown; [repeat] starts it over after the end.
 */
class CountdownTimer(private val stepSeconds: Int, private val repeat: Boolean) {
    private var job: Job? = null

    fun start(scope: CoroutineScope, delayMillis: Long, onTick: (Long) -> Unit, onFinish: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            do {
                var left = delayMillis
                while (left > 0L) {
                    onTick(left / 1000L)
                    val step = minOf(left, stepSeconds * 1000L)
                    delay(step)
                    left -= step
                }
                onTick(0L)
                onFinish()
            } while (repeat)
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
