/*
 * Creates an order from a quote UUID. It sends the same per-call metadata the other clients build:
 * the timestamp, version, platform, user id and the "ESPRESSO" settings value.
 */
package app.cities

import app.date.formatIsoDateTime
import app.quote2.CreateOrderService
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppVersionProvider
import bd.Timestamp
import identity.DeviceIdentity

class SessionApiClient(
    val api: CreateOrderService,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
) {
    suspend fun requestSession(uuid: String): ApiResponse<QuoteEntity> {
        val dateText = Timestamp.now().formatIsoDateTime()
        val versionCode = environment.getVersionCode()
        val platform = environment.platform.name
        val userId = identityManager.userId()
        val ugToken = settings.getValue("ESPRESSO", "")
        val response = api.createOrder(
            quoteUuid = uuid,
            token = "YOUR_API_TOKEN",
            date = dateText,
            version = versionCode,
            platform = platform,
            userId = userId,
            ugToken = ugToken,
        )
        // Only the payload is converted, with toQuoteInfo, into the QuoteEntity result.
        return response.map { it.toQuoteInfo() }
    }
}
