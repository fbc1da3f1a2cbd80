/*
 * Loads the external master host analytics feature config once and caches it behind a mutex, and
 * keeps a wasWritten flag stored in a file data source. isEnabled and getPackageNames read
 * straight from the config. readWasWritten resets the flag to false when the config sets isForce,
 * and markWritten sets it to true.
 */
package app.alderex

import com.vk.push.core.feature.FeatureManager
import com.vk.push.core.feature.externalMasterHostAnalyticsConfig
import com.vk.push.core.filedatastore.FileDataSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Читает фича-конфиг из FeatureManager, управляет флагом wasWritten.
 */
class AldeRexConfigRepository(
    private val featureManager: FeatureManager,
    private val wasWrittenDataSource: FileDataSource
) {

    private val mutex = Mutex()

    /**
     * Set only under the mutex but read without it; Volatile makes the stored config visible to
     * that unlocked fast path.
     */
    @Volatile
    private var cachedConfig: ExternalMasterHostAnalyticsConfig? = null

    suspend fun isEnabled(): Boolean = fetchConfig().isEnabled

    suspend fun getPackageNames(): List<String> = fetchConfig().packageNames

    suspend fun readWasWritten(): Boolean {
        val config = fetchConfig()
        val result = if (config.isForce) {
            wasWrittenDataSource.setData("false")
            false
        } else {
            // A failed read gives null and so false, and toBoolean turns any text other than true,
            // in any letter case, into false.
            wasWrittenDataSource.getData().getOrNull()?.toBoolean() ?: false
        }
        return result
    }

    suspend fun markWritten() {
        wasWrittenDataSource.setData("true")
    }

    private suspend fun fetchConfig(): ExternalMasterHostAnalyticsConfig {
        cachedConfig?.let { return it }
        return mutex.withLock {
            // Checked again inside the lock so that callers who waited on the mutex reuse the
            // config stored by the first caller instead of fetching it again.
            cachedConfig?.let { return it }
            val featureValue = featureManager.getFeatureValue(externalMasterHostAnalyticsConfig)
            val config = ExternalMasterHostAnalyticsConfig.parse(featureValue).getOrNull()
                ?: ExternalMasterHostAnalyticsConfig.DEFAULT
            cachedConfig = config
            config
        }
    }
}
