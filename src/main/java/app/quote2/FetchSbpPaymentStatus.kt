/*
 * Sends one payment status request to the v4 path. It passes a SignedUrlLambda over the query and
 * item pairs and applies a HeadersInitializer over the headers. It then logs the request as curl
 * and returns what running it on the repository's client gives.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.quote2.PaymentRequests as CharAppender
import app.request2.BaseApiRepository

class FetchSbpPaymentStatus(
    private val api: BaseApiRepository,
    private val items: List<Pair<String, String>>,
    private val query: String,
    private val headers: Map<String, String>,
) {
    /** The request step as the payment client builds it (its continuation slot is unused). */
    constructor(api: BaseApiRepository, continuation: Any?, items: List<Pair<String, String>>, query: String, headers: Map<String, String>) :
        this(api, items, query, headers)

    suspend operator fun invoke(): Any? {
        val curl = CharAppender.curlRequest("https://mobile.tours.example/api/v4/payment/status/")
        curl.b(Tb.r_2.b)
        curl.d(SignedUrlLambda(26, query, items))
        Ob.e_2.a(curl, HeadersInitializer(24, headers))
        BaseApiRepository.logMessage("CURL getSbpPaymentStatus", BaseApiRepository.buildCurlCommand(curl))
        // Fails with ClassCastException unless primaryDependency is a Bb.e_2, and the result is
        // handed back untyped as Any?.
        val httpClient = api.primaryDependency as Bb.e_2
        return Qb.k_2(curl, httpClient).c()
    }
}
