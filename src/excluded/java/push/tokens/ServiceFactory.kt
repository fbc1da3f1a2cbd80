/*
 * Supplies two factory lambdas for DeleteTokenWorker. One builds a fresh
 * DeletePushTokenIfNoHostsUseCase from the config module on every call, and the other builds a
 * tagged logger.
 */
package push.tokens

import app.domain.DeletePushTokenIfNoHostsUseCase
import app.push.ConfigModuleProvider
import app.push.SdkConfigHolder
import app.push.SdkServices
import com.vk.push.common.DefaultLogger
import com.vk.push.common.Logger

object ServiceFactory {
    val servicesFactory: () -> DeletePushTokenIfNoHostsUseCase = {
        val loggerFactory = SdkServices.logger
        DeletePushTokenIfNoHostsUseCase(
            ConfigModuleProvider.tokenStore(),
            ConfigModuleProvider.packagesRepository.value,
            ConfigModuleProvider.hostsProvider()
        )
    }

    /**
     * Falls back to a default SDK logger when no config is set, then derives the worker's child
     * logger.
     */
    val loggerFactory: () -> Logger = {
        (SdkConfigHolder.config?.logger ?: DefaultLogger("VkpnsClientSdk"))
            .createLogger("DeleteTokenWorker")
    }
}
