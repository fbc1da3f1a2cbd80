package status

import protocols.Protocol

/** An HTTP response's status line. */
data class StatusLine(val protocol: Protocol, val code: Int, val message: String)
