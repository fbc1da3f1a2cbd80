/*
 * Works as a suspend retry predicate for the tour request. It saves each response body into the
 * shared ref and asks for another attempt only when the status is a non-success one missing from
 * the fetcher's states.
 */
package app.quote2

import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

class TourResponseCheck(
    private val responseRef: Ref.ObjectRef<String>,
    private val fetcher: TourByIdFetcher
) : suspend (HttpResponse) -> Boolean {

    // Stores the response body and returns true when the request should be retried
    override suspend fun invoke(apiResponse: HttpResponse): Boolean {
        responseRef.element = apiResponse.bodyAsText(Charsets.UTF_8)

        if (apiResponse.status.isSuccess()) {
            return false
        }

        val statusCode = apiResponse.status
        // A status listed in states is treated as final, so no further attempt is made.
        return !this.fetcher.states.contains(statusCode)
    }
}
