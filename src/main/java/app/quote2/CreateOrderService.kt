package app.quote2

import app.quote.response.CreateOrderResponseDTO
import app.request.ApiResponse
import app.request2.BaseApiRepository
import app.request2.Requests
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import ru.zalrorio.core_network.AndroidSignatureProvider

/** The order request of the checkout (SessionApiClient's API): the order made of a completed quote. */
class CreateOrderService(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider,
) : BaseApiRepository(httpClient, signatureProvider) {

    /** Makes the order of the quote [quoteUuid]: the order, its open invoice and its PayLate state. */
    suspend fun createOrder(
        quoteUuid: String,
        token: String,
        date: String,
        version: String,
        platform: String,
        userId: String,
        ugToken: String,
    ): ApiResponse<CreateOrderResponseDTO> = sendSigned(
        "createOrder", "https://mobile.tours.example/api/v13/createOrder/", HttpMethod.Post,
        Requests.sessionParams(token, date, version, platform, userId), listOf("uuid" to quoteUuid),
        platform, version, ugToken, CreateOrderResponseDTO.serializer(),
    )
}
