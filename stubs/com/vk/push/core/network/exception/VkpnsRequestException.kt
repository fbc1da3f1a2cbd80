// Stand-in for VK push core (com.vk.push), which can't be had here: the failure of a request to the
// push server, with its HTTP status.
package com.vk.push.core.network.exception

class VkpnsRequestException(val httpStatusCode: Int, message: String? = null) : Exception(message)
