// Stand-in for VK push core (com.vk.push), which can't be had here: the answer of a call to a push
// host, and the callback that receives it.
package com.vk.push.core.base

class AidlResult<T>(val data: T?)

interface AsyncCallback<T> {
    fun onResult(result: AidlResult<T>)
}
