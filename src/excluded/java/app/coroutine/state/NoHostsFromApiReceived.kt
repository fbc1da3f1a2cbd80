/*
 * A data-class throwable carrying the installed hosts list, which also drives equality.
 */
package app.coroutine.state

internal data class NoHostsFromApiReceived(val installedHosts: List<*>) : ControlFlowThrowable()
