/*
 * A data-class throwable carrying a master string and the installed hosts list; both drive
 * equality.
 */
package app.coroutine.state

internal data class NoMasterInHostsList(val master: String, val installedHosts: ArrayList<*>) : ControlFlowThrowable()
