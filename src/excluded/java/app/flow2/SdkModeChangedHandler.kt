/*
 * Checks, through the payload of a delegating callback, whether the client SDK mode has changed.
 * Only when it has, it logs the change and calls deletePushToken(false) on the result holder.
 */
package app.flow2

import app.bridge3.ResultHolder
import app.coroutine.state.ProvidersHolder
import app.delegates2.DelegatingCallback
import com.vk.push.common.Logger

class SdkModeChangedHandler(
    private val checkIsClientSdkModeChangedUseCase: DelegatingCallback,
    private val deletePushTokenIfExistsUseCase: ResultHolder,
    private val logger: Logger
) {
    suspend fun execute() {
        // Both casts throw ClassCastException if the payload, or the value read from it, has
        // another type.
        val payload = checkIsClientSdkModeChangedUseCase.payload as ProvidersHolder
        val sdkModeChanged = payload.source.isClientSdkModeChanged() as Boolean
        if (!sdkModeChanged) return
        // The client SDK mode changed, so the push token is deleted if one exists
        logger.info("client sdk mode changed")
        deletePushTokenIfExistsUseCase.deletePushToken(false)
    }
}
