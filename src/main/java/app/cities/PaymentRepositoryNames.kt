package app.cities

import api.models.PaylateDataDTO
import api.models.PaymentDTO
import api.models.Prompt
import api.models.SbpPaymentDTO
import app.booking.model.MakeCardPaymentRequestDTO
import app.prefs.AbstractUntypedDecoder
import app.quote.response.GetPaymentStatusResponseDTO
import app.quote.response.GetSbpBanksResponse
import app.quote2.PaymentApiClient
import app.request.AppType
import app.request.AppVersionProvider
import app.request.ApiResponse
import app.travel.model.CardCheckStatus
import app.travel.model.SbpBank
import api.models.ThreeDS
import app.travel.model.TouristTypes

/*
 * The results of the payment repository (EncryptedApiClient) and the names it calls the payment
 * API client's requests and replies by.
 */

/** A card payment as makePayment answered it: the payment and, if the bank asks, its 3-D Secure. */
data class PaymentInfo(
    val success: Boolean,
    val message: String?,
    val redirectUrl: String?,
    val cardUuid: String?,
    val threeDS: ThreeDS? = null,
) {
    /** The form posted to the bank's 3-D Secure page. */
    val redirectParams: Map<String, String>
        get() = buildMap {
            val request = threeDS?.redirectRequest
            put("PaReq", request?.paReq.orEmpty())
            put("MD", request?.md ?: cardUuid.orEmpty())
            put("TermUrl", request?.termUrl.orEmpty())
        }
}

/** An SBP payment session: the payment and the bank link with its QR picture. */
data class SessionInfo(val paymentUuid: String, val prompt: Prompt)

/** The state of a payment (payment/status). */
data class ProfileInfo(val state: Int) {
    val status: CardCheckStatus? get() = CardCheckStatus.fromCode(state)
}

/** The state of an SBP payment (the gateway's status). */
data class ChoiceItem(val state: Int) {
    val status: CardCheckStatus? get() = CardCheckStatus.fromCode(state)
}

/** The banks of the fast-payment system. */
typealias SettingsListEntity = List<SbpBank>

/** The order's PayLate application: its state and the lender's page. */
data class ArrayEntity(val status: AbstractUntypedDecoder?, val redirectLink: String?)

val PaymentDTO.success: Boolean get() = paymentUuid.isNotEmpty()

val PaymentDTO.message: String? get() = null

val PaymentDTO.redirectUrl: String? get() = threeDS.redirectUrl

val PaymentDTO.cardUuid: String? get() = paymentUuid

fun SbpPaymentDTO.toSessionInfo(): SessionInfo = SessionInfo(paymentUuid, prompt)

fun GetPaymentStatusResponseDTO.toProfileInfo(): ProfileInfo = ProfileInfo(state)

fun GetPaymentStatusResponseDTO.toChoiceItem(): ChoiceItem = ChoiceItem(state)

fun GetSbpBanksResponse.toSettingsList(): SettingsListEntity =
    banks

/**
 * PayLate: with no application yet the state is asked again (SECOND); a declined one is an error
 * (FIRST); an application under review or approved opens the lender's page (THIRD).
 */
internal fun PaylateDataDTO.toArrayEntity(): ArrayEntity = ArrayEntity(
    when {
        status == null || redirectLink == null -> TouristTypes.SECOND
        status == 1 -> TouristTypes.FIRST
        else -> TouristTypes.THIRD
    },
    redirectLink,
)

/** The platform the requests name (the version provider keeps it private). */
val AppVersionProvider.platform: AppType get() = AppType.Android

/** The card fields as the repository encrypts them. */
fun MakeCardPaymentRequestDTO(
    invoiceUuid: String,
    panEncrypted: String?,
    dateEncrypted: String?,
    cvvEncrypted: String?,
    cardholdernameEncrypted: String?,
): MakeCardPaymentRequestDTO =
    MakeCardPaymentRequestDTO(invoiceUuid, panEncrypted, dateEncrypted, cvvEncrypted, cardholdernameEncrypted)

/*
 * The payment API client's requests under the argument names the repository passes: the order (or
 * payment) uuid, then the request's common fields (token, time, version, platform, user, salt).
 */

suspend fun PaymentApiClient.makeCardPayment(
    request: MakeCardPaymentRequestDTO,
    token: String,
    date: String,
    version: String,
    platform: String,
    userId: String,
    ugToken: String,
): ApiResponse<PaymentDTO> = makeCardPayment(request, token, date, version, platform, userId, ugToken)

suspend fun PaymentApiClient.createSbpPaymentSession(
    orderUuid: String,
    token: String,
    date: String,
    version: String,
    platform: String,
    userId: String,
    ugToken: String,
): ApiResponse<SbpPaymentDTO> = createSbpPaymentSession(orderUuid, token, date, version, platform, userId, ugToken)

suspend fun PaymentApiClient.getSbpPaymentStatusV4(
    orderUuid: String,
    token: String,
    date: String,
    version: String,
    platform: String,
    userId: String,
    ugToken: String,
): ApiResponse<GetPaymentStatusResponseDTO> = getSbpPaymentStatusV4(orderUuid, token, date, version, platform, userId, ugToken)

suspend fun PaymentApiClient.getSpbBanks(
    token: String,
    date: String,
    version: String,
    platform: String,
    userId: String,
    ugToken: String,
): ApiResponse<GetSbpBanksResponse> = getSpbBanks(token, date, version, platform, userId, ugToken)

suspend fun PaymentApiClient.getSbpPaymentStatusGateway(
    orderUuid: String,
    token: String,
    date: String,
    version: String,
    platform: String,
    userId: String,
    ugToken: String,
): ApiResponse<GetPaymentStatusResponseDTO> = getSbpPaymentStatusGateway(orderUuid, token, date, version, platform, userId, ugToken)

internal suspend fun PaymentApiClient.getPaylateLinkForOrder(
    orderUuid: String,
    token: String,
    date: String,
    version: String,
    platform: String,
    userId: String,
    ugToken: String,
): ApiResponse<PaylateDataDTO> = getPaylateLinkForOrder(orderUuid, token, date, version, platform, userId, ugToken)
