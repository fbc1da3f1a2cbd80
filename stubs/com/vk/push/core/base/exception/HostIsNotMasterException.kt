// Stand-in for VK push core (com.vk.push), which can't be had here: the failure of a call to a push
// host that is not the master host.
package com.vk.push.core.base.exception

class HostIsNotMasterException(message: String? = null) : Exception(message)
