/*
 * Waits 300 ms, then activates the held input target.
 */
package app.selection

import coroutines.Timing
import input.InputTarget

class DelayedResetSuspend(val resource: InputTarget) {
    suspend fun run() {
        Timing.pause(300L)
        InputTarget.activate(resource)
    }
}
