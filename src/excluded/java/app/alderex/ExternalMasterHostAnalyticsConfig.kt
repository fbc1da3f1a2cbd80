/*
 * Feature config with an enabled flag, a force flag and target package names, parsed from JSON by
 * ResponseParser; DEFAULT, disabled with no packages, is the fallback when parsing fails.
 */
package app.alderex

import app.loading.ResponseParser

data class ExternalMasterHostAnalyticsConfig(
    val isEnabled: Boolean,
    val isForce: Boolean,
    val packageNames: List<String>
) {
    companion object {
        val DEFAULT = ExternalMasterHostAnalyticsConfig(
            isEnabled = false,
            isForce = false,
            packageNames = emptyList()
        )

        fun parse(json: String): Result<ExternalMasterHostAnalyticsConfig> =
            ResponseParser(ExternalMasterHostAnalyticsConfig::class).parse(json)
    }
}
