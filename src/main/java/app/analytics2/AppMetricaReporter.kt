/*
 * Sends analytics to the AppMetrica SDK. Profile parameters are typed one by one into a single
 * UserProfile that is reported once, and events are sent either by name alone or by name with
 * their parameter map.
 */
package app.analytics2

import app.analytics3.EventReporter
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile

class AppMetricaReporter : EventReporter {

    override fun reportUserProfile(params: LinkedHashMap<String, Any>) {
        val profileBuilder = UserProfile.newBuilder()
        // Entries are applied in the map's insertion order. A value that is not a String, Number
        // or Boolean matches no branch and is dropped without notice.
        params.forEach { analyticsParam ->

            when (analyticsParam.value) {
                is String -> {
                    val attribute = Attribute.customString(analyticsParam.key)
                    profileBuilder.apply(attribute.withValue(analyticsParam.value.toString()))
                }

                is Number -> {
                    val attribute = Attribute.customNumber(analyticsParam.key)
                    // Every number is widened to a double, so an Int 5 is sent as 5.0.
                    profileBuilder.apply(attribute.withValue((analyticsParam.value as Number).toDouble()))
                }

                is Boolean -> {
                    val attribute = Attribute.customBoolean(analyticsParam.key)
                    profileBuilder.apply(attribute.withValue(analyticsParam.value as Boolean))
                }
            }
        }

        AppMetrica.reportUserProfile(profileBuilder.build())
    }

    override fun reportEvent(eventName: String, params: Map<String, Any>) {
        // An empty map uses the name-only overload instead of sending an empty parameter map.
        if (params.isEmpty()) {
            AppMetrica.reportEvent(eventName)
        } else {
            AppMetrica.reportEvent(eventName, params)
        }
    }
}
