/*
 * Holds a token-deletion use case, a repository, a feature manager, a coroutine scope on the
 * background dispatcher and a tagged logger, and declares no methods.
 */
package app.flow2

import app.async2.AppDispatchers
import app.async2.CoroutineLauncher
import app.token.DeletePushTokenIfNoHostsUseCase
import app.tour.search.MiscHelper
import com.vk.push.common.Logger
import com.vk.push.core.feature.FeatureManager

class ExpiredPushTokenCleaner(
    private val deletePushTokenIfNoHostsUseCase: DeletePushTokenIfNoHostsUseCase,
    private val pushTokenRepository: MiscHelper,
    private val featureManager: FeatureManager,
    logger: Logger
) {
    private val scope = CoroutineLauncher.createScope(AppDispatchers.background)
    /**
     * Shadows the constructor's logger with one created under the given tag.
     */
    private val logger = logger.createLogger("DeleteExpiredPushTokenUseCase")
}
