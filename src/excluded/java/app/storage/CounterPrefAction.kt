package app.storage

import app.counters.CounterPreferenceAction
import cloud.mindbox.mobile_sdk.utils.e_2

/**
 * Hands a write of the counter [key] to the SDK helper: [kind] 0 targets the permission request
 * count, any other kind the user visit count.
 */
class CounterPrefAction(
    val key: Int,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Both branches pass 1 as the third argument; only the counter name differs between
            // kinds.
            0 -> e_2.a.d(CounterPreferenceAction("key_request_permission_count", key, 1))
            else -> e_2.a.d(CounterPreferenceAction("key_user_visit_count", key, 1))
        }
    }
}
