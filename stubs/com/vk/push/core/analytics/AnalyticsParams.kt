// Stand-in for VK push core (com.vk.push), which can't be had here: how analytics events put
// their values into their parameter maps.
package com.vk.push.core.analytics

import com.vk.push.core.utils.hideSensitive

fun MutableMap<String, String>.set(key: String, value: Boolean) {
    put(key, value.toString())
}

fun MutableMap<String, String>.set(key: String, values: Collection<String>) {
    put(key, values.joinToString(","))
}

/** The token goes in masked; a missing one as "null". */
fun MutableMap<String, String>.setPushToken(pushToken: String?) {
    put("push_token", pushToken?.hideSensitive() ?: "null")
}

fun MutableMap<String, String>.setPushIds(pushToken: String, pushIds: List<String>) {
    setPushToken(pushToken)
    put("push_ids", pushIds.joinToString(","))
}
