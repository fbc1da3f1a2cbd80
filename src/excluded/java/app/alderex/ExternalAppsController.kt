/*
 * Bundles the config repository, the packages repository and the analytics sender with a coroutine
 * scope on the IO dispatcher that is created with the controller.
 */
package app.alderex

import com.vk.push.common.analytics.AnalyticsSender
import com.vk.push.core.domain.repository.PackagesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ExternalAppsController(
    private val externalAppsRepository: AldeRexConfigRepository,
    private val packagesRepository: PackagesRepository,
    private val analyticsSender: AnalyticsSender,
) {
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
}
