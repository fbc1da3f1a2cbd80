// Stand-in for VK push core (com.vk.push), which can't be had here: the push host's registration of
// an app for pushes, and its answer.
package com.vk.push.core.push

import com.vk.push.core.base.AsyncCallback

enum class RegisterForPushesResult {
    OK,
    ALREADY_REGISTERED,
}

interface PushProvider {
    fun registerForPushes(packageName: String, token: String?, callback: AsyncCallback<RegisterForPushesResult>)
}
