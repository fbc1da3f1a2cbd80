package app.storage

import app.settings.PreferencesStore
import cloud.mindbox.mobile_sdk.utils.e_2

/**
 * Stores [value] as the config update date. [kind] 0 hands the write (as kind 1) to the SDK
 * helper; any other kind writes it to the preferences directly.
 */
class ConfigUpdateDateAction(
    val value: Long,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The helper receives kind 1, so that instance takes the direct-write branch instead
            // of handing off again.
            0 -> e_2.a.d(ConfigUpdateDateAction(value, 1))
            else -> PreferencesStore.preferences.edit().putLong("key_config_update_date", value).apply()
        }
    }
}
