package app.checkout

/**
 * Delegates to a [androidx.compose.ui.unit.Density] and tracks whether it was marked ready or cancelled.
 * Callers can suspend until one of the two happens.
 */
class CardPaymentRequest(
    @JvmField val delegate: androidx.compose.ui.unit.Density,
) : androidx.compose.ui.unit.Density by delegate {

    @JvmField var ready = false
    @JvmField var cancelled = false
    @JvmField val signal = kotlinx.coroutines.sync.Mutex(false)

    suspend fun awaitReady(): Boolean {
        // Returns at once without touching signal when either flag is already set; the result is
        // true only when ready.
        if (ready || cancelled) return ready
        signal.lock()
        signal.unlock(null) // unlock again for the next waiter
        return ready
    }

    suspend fun awaitDismiss() {
        signal.lock()
        // Both flags are cleared after the wait, so a later awaitReady suspends again.
        ready = false
        cancelled = false
    }

    fun onReady() {
        ready = true
        if (signal.isLocked) signal.unlock(null)
    }

    fun onCancel() {
        cancelled = true
        if (signal.isLocked) signal.unlock(null)
    }
}
