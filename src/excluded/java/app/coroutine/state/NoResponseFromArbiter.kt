/*
 * A data-class throwable holding an arbiter string and an underlying exception that may be null.
 */
package app.coroutine.state

internal data class NoResponseFromArbiter(val arbiter: String, val exception: Throwable?) : ControlFlowThrowable()
