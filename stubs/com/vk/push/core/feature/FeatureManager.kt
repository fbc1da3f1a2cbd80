// Stand-in for VK push core (com.vk.push), which can't be had here: the SDK's remote feature
// switches. Their remote configuration can't be had here, so each feature answers its default.
package com.vk.push.core.feature

sealed class Feature<T>(val key: String, val defaultValue: T) {
    class BooleanFeature(key: String, defaultValue: Boolean) : Feature<Boolean>(key, defaultValue)

    class IntFeature(key: String, defaultValue: Int) : Feature<Int>(key, defaultValue)

    class StringFeature(key: String, defaultValue: String) : Feature<String>(key, defaultValue)
}

/** Settings of the external master host analytics; empty, so its reader falls back to its own default. */
val externalMasterHostAnalyticsConfig = Feature.StringFeature("external_master_host_analytics_config", "")

/** Minutes a push token outlives the last push host; 0 turns the deletion off. */
val pushTokenTtlWithoutHostMinutes = Feature.IntFeature("push_token_ttl_without_host_minutes", 0)

interface FeatureManager {
    suspend fun getFeatureValue(feature: Feature.BooleanFeature): Boolean

    suspend fun getFeatureValue(feature: Feature.IntFeature): Int

    suspend fun getFeatureValue(feature: Feature.StringFeature): String
}

class FeatureManagerImpl : FeatureManager {
    override suspend fun getFeatureValue(feature: Feature.BooleanFeature): Boolean = feature.defaultValue

    override suspend fun getFeatureValue(feature: Feature.IntFeature): Int = feature.defaultValue

    override suspend fun getFeatureValue(feature: Feature.StringFeature): String = feature.defaultValue
}
