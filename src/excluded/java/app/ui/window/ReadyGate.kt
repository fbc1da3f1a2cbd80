package app.ui.window

import androidx.compose.ui.platform.V0_2
import c0.u
import kotlinx.coroutines.awaitCancellation

internal class ReadyGate(val enabled: Boolean) {
    // When enabled, the request is not passed on and the call suspends until cancelled.
    suspend fun showWhenReady(splashScreen: u, dismissal: V0_2) {
        // When disabled, the request goes straight to dismissal and the call returns at once.
        if (!enabled) {
            dismissal.s(splashScreen)
            return
        }
        // Never returns normally; it ends only by throwing CancellationException when the caller's
        // scope is cancelled.
        awaitCancellation()
    }
}
