/*
 * Sends one detectRegionByIp request. It passes a SignedUrlLambda over the query and item pairs
 * and applies a HeadersInitializer over the headers. It then logs the request as curl and runs it
 * on the repository's client.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.quote2.PaymentRequests as CharAppender
import app.request2.BaseApiRepository

class FetchRegionByIp(
    private val api: BaseApiRepository,
    private val items: List<Pair<String, String>>,
    private val query: String,
    private val headers: Map<String, String>,
) {

    suspend operator fun invoke(): Any? {
        // CharAppender is the import alias for PaymentRequests.
        val curl =
            CharAppender.curlRequest("https://mobile.tours.example/api/v13/detectRegionByIp/")
        curl.b(Tb.r_2.b)
        curl.d(SignedUrlLambda(12, query, items))
        Ob.e_2.a(curl, HeadersInitializer(11, headers))
        BaseApiRepository.logMessage("CURL getRegion", BaseApiRepository.buildCurlCommand(curl))
        val httpClient = api.primaryDependency as Bb.e_2
        return Qb.k_2(curl, httpClient).c()
    }
}
