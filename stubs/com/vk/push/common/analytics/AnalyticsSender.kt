// Stand-in for VK push core (com.vk.push), which can't be had here: analytics events of the push
// SDK. There is no analytics server here, so the sender writes each event to the Android log.
package com.vk.push.common.analytics

import android.util.Log

abstract class BaseAnalyticsEvent(val name: String) {
    abstract val params: Map<String, String>
}

open class AnalyticsSender {
    open fun send(event: BaseAnalyticsEvent) {
        Log.d("AnalyticsSender", "${event.name} ${event.params}")
    }
}
