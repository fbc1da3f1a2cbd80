// Stand-in for VK push core (com.vk.push), which can't be had here: the id of a push client.
package com.vk.push.common.clientid

class ClientId(val value: String)
