// Stand-in for VK push core (com.vk.push), which can't be had here: gives the remote configuration
// client the segments the device belongs to.
package com.vk.push.core.remote.config.omicron.segment

interface SegmentsProvider {
    fun getSegments(): Map<*, *>
}
