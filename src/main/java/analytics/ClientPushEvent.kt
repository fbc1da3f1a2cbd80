/*
 * Builds one of two analytics events about a push token: a token invalidation recording which host
 * type initiated it, or a skipped push listing the skipped messages' ids. The private constructor
 * stores a type tag with an untyped payload. Each public constructor fixes the tag to match its
 * payload type, and params casts the payload back by that tag.
 */
package analytics

import com.vk.push.common.analytics.BaseAnalyticsEvent
import com.vk.push.common.messaging.RemoteMessage
import com.vk.push.core.analytics.setPushIds
import com.vk.push.core.analytics.setPushToken

internal class ClientPushEvent private constructor(
    private val type: Int,
    private val pushToken: String,
    private val payload: Any
) : BaseAnalyticsEvent(
    name = if (type == TYPE_INVALIDATE) "vkcm_sdk_client_invalidate_token" else "vkcm_sdk_client_skip_push"
) {

    constructor(
        pushToken: String,
        hostType: HostType
    ) : this(TYPE_INVALIDATE, pushToken, hostType)

    constructor(
        pushToken: String,
        messages: List<RemoteMessage>
    ) : this(TYPE_SKIP, pushToken, messages)

    override val params: Map<String, String>
        get() {
            return buildMap<String, String> {
                setPushToken(pushToken)
                // The else branch covers TYPE_SKIP, relying on the public constructors to pair
                // that tag with a message list.
                when (type) {
                    TYPE_INVALIDATE -> {
                        val hostType = payload as HostType
                        put("invalidate_initiator", hostType.name.lowercase())
                    }
                    else -> {
                        val messages = payload as List<RemoteMessage>
                        setPushIds(pushToken, messages.map { message -> message.messageId })
                        put("reason", "token_diff")
                    }
                }
            }
        }

    companion object {
        private const val TYPE_SKIP = 1
        private const val TYPE_INVALIDATE = 0
    }
}
