// Stand-in for VK push core (com.vk.push), which can't be had here: the delays between retries of a
// failed request.
package com.vk.push.core.backoff

interface BackOff {
    /** The delay before retry number attempt (from 0), or null when no retry is left. */
    fun nextDelayMillis(attempt: Int): Long?
}
