/*
 * Fetches directory data (destination countries, resorts, hotels by id, a hotel id by site path)
 * as signed GET requests. Each public call only adds its own query pairs and serializer and hands
 * them to fetchList. fetchList builds and signs the parameters, sends them, reads the body and
 * maps the HTTP status and the reply envelope to an ApiResponse. Exceptions from sending or
 * decoding are caught there and returned as ResultType.ERROR responses with a CommonError.
 */
package app.quote2

import api.models.DestinationCountryContainerDTO
import api.models.HotelDTO
import api.models.ResortDTO
import app.advert.ApiUrls
import app.quote.response.GetHotelIdByPathResponseDTO
import app.quote.response.GetHotelIdByPathResponseSerializer
import app.params.normalizeParams
import app.request.ApiResponse
import app.request.CommonError
import app.request.ResultType
import app.request.apiJson
import app.request2.BaseApiRepository
import app.response.BasicResponse
import app.session.buildSessionEvents
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.client.statement.bodyAsText
import java.net.UnknownHostException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import ru.zalrorio.core_network.AndroidSignatureProvider

/** The search module's directory client under the name its request steps take it by. */
typealias SearchRepository = SearchService

/**
 * The search module's directory client: the destination countries of the search form, the
 * resorts of a country, hotels by id and the hotel of a site path. Each call is a signed GET with
 * the session parameters; failures come back as an ApiResponse with ResultType.ERROR, as
 * DirectoryRemoteSource's do.
 */
class SearchService(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider,
) : BaseApiRepository(httpClient, signatureProvider) {

    /** The destination countries (each with its capital's and regions' default criteria). */
    suspend fun fetchDestinationCountries(
        requestTime: String,
        versionCode: String,
        platform: String,
        deviceToken: String,
        espressoId: String,
        abTests: List<Pair<String, String>>,
    ): ApiResponse<List<DestinationCountryContainerDTO>> = fetchList(
        "getDestinations",
        ApiUrls.HOST + "/api/v4/getDestinations/",
        requestTime, versionCode, platform, deviceToken, espressoId, abTests,
        ListSerializer(DestinationCountryContainerDTO.serializer()),
    )

    /** The resorts of the given countries. */
    suspend fun fetchResorts(
        countryIds: List<Int>,
        requestTime: String,
        versionCode: String,
        platform: String,
        deviceToken: String,
        espressoId: String,
        abTests: List<Pair<String, String>>,
    ): ApiResponse<List<ResortDTO>> = fetchList(
        "getResorts",
        ApiUrls.GATEWAY + "/mobile/directory/resorts/",
        requestTime, versionCode, platform, deviceToken, espressoId,
        abTests + countryIds.map { "countries[]" to it.toString() },
        ListSerializer(ResortDTO.serializer()),
    )

    /** The hotels with the given ids (the directory's getHotelById). */
    suspend fun fetchHotels(
        hotelIds: List<Int>,
        requestTime: String,
        versionCode: String,
        platform: String,
        deviceToken: String,
        espressoId: String,
        abTests: List<Pair<String, String>>,
    ): ApiResponse<List<HotelDTO>> = fetchList(
        "getHotelById",
        ApiUrls.GATEWAY + "/mobile/directory/hotels/",
        requestTime, versionCode, platform, deviceToken, espressoId,
        abTests + hotelIds.map { "ids[]" to it.toString() },
        ListSerializer(HotelDTO.serializer()),
    ) { params, sign, headers -> HotelByIdCall(this, params, sign, headers)() as HttpResponse }

    /** The hotel id of a site path such as /hotels/<slug>/ (getHotelIdByPath). */
    suspend fun fetchHotelIdByPath(
        path: String,
        requestTime: String,
        versionCode: String,
        platform: String,
        deviceToken: String,
        espressoId: String,
        abTests: List<Pair<String, String>>,
    ): ApiResponse<GetHotelIdByPathResponseDTO> = fetchList(
        "getHotelIdByPath",
        ApiUrls.HOST + "/api/v12/getHotelIdByPath/",
        requestTime, versionCode, platform, deviceToken, espressoId,
        abTests + ("path" to path),
        GetHotelIdByPathResponseSerializer,
    ) { params, sign, headers -> HotelIdFetcher(this, params, sign, headers).fetch() as HttpResponse }

    /**
     * The default send goes through request(baseUrl, ...). fetchHotels and fetchHotelIdByPath pass
     * their own steps (HotelByIdCall, HotelIdFetcher), whose lambdas do not read baseUrl, so for
     * those calls baseUrl appears only in the log lines.
     */
    private suspend fun <T> fetchList(
        requestName: String,
        baseUrl: String,
        requestTime: String,
        versionCode: String,
        platform: String,
        deviceToken: String,
        espressoId: String,
        args: List<Pair<String, String>>,
        serializer: KSerializer<T>,
        send: suspend (List<Pair<String, String>>, String, Map<String, String>) -> HttpResponse =
            { params, sign, headers -> request(baseUrl, params, sign, headers) },
    ): ApiResponse<T> {
        // The session events and the call's own pairs are normalized into one list, and that list
        // is both signed and sent. For example, fetchResorts with countryIds [3, 5] appends
        // "countries[]"="3" and "countries[]"="5".
        val requestParams = normalizeParams(
            buildSessionEvents(ApiUrls.API_KEY, requestTime, versionCode, platform, deviceToken) + args
        )
        // For example, platform "Android" and versionCode "123" give "Android/123".
        val headers = mapOf("X-APP-VERSION" to "$platform/$versionCode")
        // Only query pairs are signed, with an empty post list and espressoId as the salt. The
        // same requestParams must reach send, or the sign would not match the query.
        val signature = signatureProvider.signRequest(requestParams, emptyList(), espressoId)
        logMessage("NETWORK REQUEST $requestName", baseUrl)
        // Declared outside the try so the SerializationException log can include whatever text was
        // already read. It stays empty if the failure came before the body was read.
        var body = ""
        return try {
            val response = send(requestParams, signature, headers)
            body = response.bodyAsText()
            logMessage("NETWORK RESPONSE $requestName", "url: $baseUrl | code: ${response.status.value} | body $body")
            // A non-2xx status returns before the body is decoded. 401 maps to authFailed, 403 to
            // forbidden, 404 and 405 to invalidRequest, and any other status (such as 500) to
            // connectionFailed.
            if (!response.status.isSuccess()) {
                val error = when (response.status) {
                    HttpStatusCode.Unauthorized -> CommonError.authFailed
                    HttpStatusCode.Forbidden -> CommonError.forbidden
                    HttpStatusCode.NotFound, HttpStatusCode.MethodNotAllowed -> CommonError.invalidRequest
                    else -> CommonError.connectionFailed
                }
                return ApiResponse(resultType = ResultType.ERROR, error = error)
            }
            // The envelope is decoded first. Its data is decoded with the call's serializer only
            // when present, so a successful envelope without data yields a SUCCESS response with
            // null data.
            val envelope = apiJson.decodeFromString(BasicResponse.serializer(), body)
            // This runs before the success check, so malformed data throws SerializationException
            // and ends in unknownError even when the envelope reports failure.
            val data = envelope.data?.let { apiJson.decodeFromJsonElement(serializer, it) }
            if (envelope.isSuccess()) {
                ApiResponse(resultType = ResultType.SUCCESS, data = data)
            } else {
                // A refused envelope still carries any data it decoded, next to unknownError.
                ApiResponse(resultType = ResultType.ERROR, data = data, error = CommonError.unknownError)
            }
        } catch (e: SerializationException) {
            logMessage(requestName, "SerializationException: ${e.message} | body $body")
            // Malformed JSON, or data that does not fit the serializer, ends here.
            ApiResponse(resultType = ResultType.ERROR, error = CommonError.unknownError)
        } catch (e: IllegalArgumentException) {
            logMessage(requestName, "IllegalArgumentException: ${e.message}")
            ApiResponse(resultType = ResultType.ERROR, error = CommonError.unknownError)
        } catch (e: UnknownHostException) {
            // Listed before the general catch, which would otherwise report an unresolved host as
            // connectionFailed instead of noInternet.
            ApiResponse(resultType = ResultType.ERROR, error = CommonError.noInternet)
        } catch (e: Exception) {
            // Every other exception from sending or reading is reported as connectionFailed, with
            // its message and cause logged.
            logMessage(requestName, "Exception: ${e.message} | ${e.cause}")
            ApiResponse(resultType = ResultType.ERROR, error = CommonError.connectionFailed)
        }
    }
}
