/*
 * Wraps the payment endpoints of PaymentApiClient, one method per endpoint. Each method builds the
 * same request metadata fresh on every call: the current ISO timestamp, the version code, the
 * platform name, the user id and the "ESPRESSO" settings value. It sends these with the call's own
 * arguments and converts the returned DTO into an app model through ApiResponse.map. The class
 * keeps no mutable state, so calls do not depend on each other's order. Only submitEncrypted
 * transforms its input, by encrypting the card fields with RsaEncryptor.
 */
package app.cities

import app.date.formatIsoDateTime
import app.analytics2.RsaEncryptor
import app.booking.model.MakeCardPaymentRequestDTO
import app.quote2.PaymentApiClient
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppVersionProvider
import bd.Timestamp
import identity.DeviceIdentity
import sj.RequestParams

class EncryptedApiClient(
    val api: PaymentApiClient,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
    val rsaEncryptor: RsaEncryptor,
) {
    /**
     * Sends a card payment. Each of the four card fields is encrypted with its own
     * RsaEncryptor.encrypt call. The invoice UUID is sent unencrypted.
     */
    suspend fun submitEncrypted(params: RequestParams): ApiResponse<PaymentInfo> {
        val request = MakeCardPaymentRequestDTO(
            invoiceUuid = params.invoiceUuid,
            panEncrypted = rsaEncryptor.encrypt(params.pan),
            dateEncrypted = rsaEncryptor.encrypt(params.date),
            cvvEncrypted = rsaEncryptor.encrypt(params.cvv),
            cardholdernameEncrypted = rsaEncryptor.encrypt(params.cardholder),
        )
        // The timestamp is taken after encryption, so it reflects when the request is sent rather
        // than when the method was entered.
        val dateText = Timestamp.now().formatIsoDateTime()
        val versionCode = environment.getVersionCode()
        val platform = environment.platform.name
        val userId = identityManager.userId()
        val ugToken = settings.getValue("ESPRESSO", "")
        val response = api.makeCardPayment(
            request = request,
            token = "YOUR_API_TOKEN",
            date = dateText,
            version = versionCode,
            platform = platform,
            userId = userId,
            ugToken = ugToken,
        )
        // Copies the five fields one to one from the response DTO into PaymentInfo.
        return response.map { dto -> PaymentInfo(
            success = dto.success,
            message = dto.message,
            redirectUrl = dto.redirectUrl,
            cardUuid = dto.cardUuid,
            threeDS = dto.threeDS,
        ) }
    }

    /**
     * Calls createSbpPaymentSession with the given UUID as the order UUID and converts the result
     * with toSessionInfo.
     */
    suspend fun fetchSession(uuid: String): ApiResponse<SessionInfo> {
        val dateText = Timestamp.now().formatIsoDateTime()
        val versionCode = environment.getVersionCode()
        val platform = environment.platform.name
        val userId = identityManager.userId()
        val ugToken = settings.getValue("ESPRESSO", "")
        val response = api.createSbpPaymentSession(
            orderUuid = uuid,
            token = "YOUR_API_TOKEN",
            date = dateText,
            version = versionCode,
            platform = platform,
            userId = userId,
            ugToken = ugToken,
        )
        return response.map { it.toSessionInfo() }
    }

    /**
     * Calls getSbpPaymentStatusV4 for the order UUID and converts the result with toProfileInfo.
     */
    suspend fun fetchProfile(uuid: String): ApiResponse<ProfileInfo> {
        val dateText = Timestamp.now().formatIsoDateTime()
        val versionCode = environment.getVersionCode()
        val platform = environment.platform.name
        val userId = identityManager.userId()
        val ugToken = settings.getValue("ESPRESSO", "")
        val response = api.getSbpPaymentStatusV4(
            orderUuid = uuid,
            token = "YOUR_API_TOKEN",
            date = dateText,
            version = versionCode,
            platform = platform,
            userId = userId,
            ugToken = ugToken,
        )
        return response.map { it.toProfileInfo() }
    }

    /**
     * This is the only method here that takes no identifier. It calls getSpbBanks with just the
     * metadata and converts the result with toSettingsList.
     */
    suspend fun fetchSettings(): ApiResponse<SettingsListEntity> {
        val dateText = Timestamp.now().formatIsoDateTime()
        val versionCode = environment.getVersionCode()
        val platform = environment.platform.name
        val userId = identityManager.userId()
        val ugToken = settings.getValue("ESPRESSO", "")
        val response = api.getSpbBanks(
            token = "YOUR_API_TOKEN",
            date = dateText,
            version = versionCode,
            platform = platform,
            userId = userId,
            ugToken = ugToken,
        )
        return response.map { it.toSettingsList() }
    }

    /**
     * Calls getSbpPaymentStatusGateway for the order UUID and converts the result with
     * toChoiceItem.
     */
    suspend fun fetchOffers(uuid: String): ApiResponse<ChoiceItem> {
        val dateText = Timestamp.now().formatIsoDateTime()
        val versionCode = environment.getVersionCode()
        val platform = environment.platform.name
        val userId = identityManager.userId()
        val ugToken = settings.getValue("ESPRESSO", "")
        val response = api.getSbpPaymentStatusGateway(
            orderUuid = uuid,
            token = "YOUR_API_TOKEN",
            date = dateText,
            version = versionCode,
            platform = platform,
            userId = userId,
            ugToken = ugToken,
        )
        return response.map { it.toChoiceItem() }
    }

    /**
     * Calls getPaylateLinkForOrder for the order UUID and converts the result with toArrayEntity.
     */
    suspend fun fetchBookings(uuid: String): ApiResponse<ArrayEntity> {
        val dateText = Timestamp.now().formatIsoDateTime()
        val versionCode = environment.getVersionCode()
        val platform = environment.platform.name
        val userId = identityManager.userId()
        val ugToken = settings.getValue("ESPRESSO", "")
        val response = api.getPaylateLinkForOrder(
            orderUuid = uuid,
            token = "YOUR_API_TOKEN",
            date = dateText,
            version = versionCode,
            platform = platform,
            userId = userId,
            ugToken = ugToken,
        )
        return response.map { it.toArrayEntity() }
    }
}
