// Stand-in for VK push core (com.vk.push), which can't be had here: an app that takes part in push
// delivery, and the address of a push service host.
package com.vk.push.common

data class AppInfo(val packageName: String)

interface HostInfoProvider {
    fun getScheme(): String

    fun getHost(): String
}
