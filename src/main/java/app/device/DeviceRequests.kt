package app.device

import app.booking.form.RegistrationSbpPayRequest
import app.request.AppType

/**
 * A quote's completion as sent from this device: the completion itself and the device's
 * advertising id, Android id, push registration id, platform and app version.
 */
class CompleteQuoteDeviceRequest(
    val request: RegistrationSbpPayRequest,
    val advertisingId: String,
    val deviceId: String,
    val deviceToken: String,
    val appType: AppType,
    val appVersion: String,
)

/** The completion [request] with this device's ids (ApiRepository.fetchCompleteQuote, updateDevice). */
fun toDeviceRequest(
    request: RegistrationSbpPayRequest,
    advertisingId: String,
    deviceId: String,
    deviceToken: String,
    appType: AppType,
    appVersion: String,
): CompleteQuoteDeviceRequest = CompleteQuoteDeviceRequest(request, advertisingId, deviceId, deviceToken, appType, appVersion)
