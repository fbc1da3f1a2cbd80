package app.compose.ui

import keyinput.KeyEventWrapper

// Key event handler that never consumes the event.
object NoOpKeyFilter : (KeyEventWrapper) -> Boolean {
    /**
     * Always reports the event as not consumed.
     */
    override fun invoke(event: KeyEventWrapper): Boolean = false
}
