/*
 * Waits on the r_2 holder's b field, checking it again every 10 ms.
 */
package bottomsheet

import com.bumptech.glide.manager.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollVisibilityCoroutine(
    private val holder: r_2
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // polls until the holder's flag is cleared
        while (holder.b) {
            // delay suspends rather than blocks and throws on cancellation, so cancelling the
            // coroutine ends the wait.
            delay(10L)
        }
    }
}
