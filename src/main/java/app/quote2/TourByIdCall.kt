/*
 * Fetches a tour with a GET request. The request starts from the given tour URL string, the
 * signed-URL builder then adds the tour id and the id pairs, and the headers come from the
 * query-param map. It is logged as curl and run on the fetcher's client.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

internal class TourByIdCall(
    private val tourService: TourByIdFetcher,
    private val tourId: String,
    private val ids: List<Pair<String, String>>,
    private val tourIdValue: String,
    private val queryParams: Map<String, String>,
) {
    suspend operator fun invoke(): Any {
        val request = HttpRequestBuilder()

        // The base URL is set first, so the URL builder call below starts from it and does not
        // replace it.
        request.url(tourId)

        request.method = HttpMethod.Get

        request.url(SignedUrlLambda(15, tourIdValue, ids))

        request.headers(HeadersInitializer(13, queryParams))

        BaseApiRepository.logMessage("CURL getTourById", BaseApiRepository.buildCurlCommand(request))

        // The cast fails at runtime unless the fetcher's dependency is an HttpClient.
        val client = tourService.primaryDependency as HttpClient

        val statement = HttpStatement(request, client)

        return statement.execute()
    }
}
