package app.storage

import app.ui.core.BooleanPreferenceAction
import cloud.mindbox.mobile_sdk.utils.e_2

/**
 * Hands a write of the boolean [key] to the SDK helper: [kind] 0 targets the notification flag,
 * any other kind the UUID debug flag.
 */
class BooleanPrefAction(
    val key: Boolean,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Both branches pass 1 as the third argument; only the preference name differs between
            // kinds.
            0 -> e_2.a.d(BooleanPreferenceAction("key_is_notification_enabled", key, 1))
            else -> e_2.a.d(BooleanPreferenceAction("key_uuid_debug_enabled", key, 1))
        }
    }
}
