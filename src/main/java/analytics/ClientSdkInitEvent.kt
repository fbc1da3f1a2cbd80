/*
 * Analytics event sent at client SDK initialization, carrying the optional push token and the
 * pushes-enabled flag, with value equality over those two fields.
 */
package analytics

import com.vk.push.common.analytics.BaseAnalyticsEvent
import com.vk.push.core.analytics.set
import com.vk.push.core.analytics.setPushToken

internal class ClientSdkInitEvent(
    val pushToken: String?,
    val arePushesEnabled: Boolean
) : BaseAnalyticsEvent("vkcm_sdk_client_init") {

    override val params: Map<String, String>
        get() {
            return buildMap<String, String> {
                // pushToken is nullable and is passed through to setPushToken as is.
                setPushToken(pushToken)
                set("are_pushes_enabled", arePushesEnabled)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientSdkInitEvent) return false

        if (pushToken != other.pushToken) return false
        if (arePushesEnabled != other.arePushesEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash follows equals: a null token contributes 0 and the flag adds 1 or 0, so a null
        // token with pushes enabled hashes to 31 * 0 + 1 = 1.
        var result = pushToken?.hashCode() ?: 0
        result = 31 * result + if (arePushesEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ClientSdkInitAnalyticsEvent(" +
                "pushToken=$pushToken, " +
                "arePushesEnabled=$arePushesEnabled" +
                ")"
    }

}
