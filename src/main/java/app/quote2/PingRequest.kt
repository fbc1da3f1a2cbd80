package app.quote2

import app.advert.ApiUrls
import app.request.ApiResponse
import app.request2.BaseApiRepository
import app.request2.Requests
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement
import ru.zalrorio.core_network.AndroidSignatureProvider

/**
 * The ping client of the search module (SearchModuleDefinitions' last definition, app.cities.PingClient's
 * API): tells the server the device is alive, with its push registration id, Android id,
 * advertising id and A/B tests, signed as the other Ktor requests are.
 */
class PingRequest(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider,
) : BaseApiRepository(httpClient, signatureProvider) {

    /** Pings the server; the value is true when the server took the ping. */
    suspend fun sendPing(
        token: String,
        date: String,
        platform: String,
        version: String,
        pushId: String,
        alternativeId: String,
        advertisingId: String,
        userId: String,
        ugToken: String,
        dalroMex: List<Pair<String, String>>,
    ): ApiResponse<Boolean> = sendSigned(
        "ping", ApiUrls.HOST + "/api/ping/", HttpMethod.Post,
        Requests.sessionParams(token, date, version, platform, userId),
        listOf("pushId" to pushId, "alternativeId" to alternativeId, "advertisingId" to advertisingId) + dalroMex,
        platform, version, ugToken, JsonElement.serializer(),
    ).let { response -> ApiResponse(response.status, response.isSuccess(), response.error, response.code) }
}
