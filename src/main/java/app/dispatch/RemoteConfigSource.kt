/*
 * Reads one remote-config string and decodes it as JSON into KPaylateRemoteConfig, ignoring
 * unknown keys. A null or empty value, or any exception while decoding, yields
 * KPaylateRemoteConfig.DEFAULT instead.
 */
package app.dispatch

import firebase.paylate.KPaylateRemoteConfig
import kotlinx.serialization.json.Json
import remoteconfig.RemoteConfig

/** The PayLate texts of the remote config ("paylate_config_kmp"), or the built-in ones. */
class RemoteConfigSource {
    operator fun invoke(): KPaylateRemoteConfig {
        val text = RemoteConfig.getInstance().getString("paylate_config_kmp")
        if (text.isNullOrEmpty()) return KPaylateRemoteConfig.DEFAULT
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromString(KPaylateRemoteConfig.serializer(), text)
        } catch (e: Exception) {
            KPaylateRemoteConfig.DEFAULT
        }
    }
}
