/*
 * Sends one getQuote request. It builds the request on the fixed URL, passes it a
 * SignedQueryBuilder over the token and items and a HeadersApplier over the headers, logs it as
 * curl, and runs it on the repository's client.
 */
package app.quote2

import app.mapping.CharAppender
import app.request2.BaseApiRepository

class FetchQuote(
    private val api: BaseApiRepository,
    private val items: List<String>,
    private val token: String,
    private val headers: Map<String, String>,
) {

    suspend operator fun invoke(): Any? {
        val curl =
            CharAppender.curlRequest("https://mobile.tours.example/api/v13/getQuote/")
        curl.b(Tb.r_2.b)
        curl.d(SignedQueryBuilder(11, token, items))
        Ob.e_2.a(curl, HeadersApplier(9, headers))
        BaseApiRepository.logMessage("CURL getQuoteByUuid", BaseApiRepository.buildCurlCommand(curl))
        // Fails with ClassCastException unless primaryDependency is a Bb.e_2.
        val httpClient = api.primaryDependency as Bb.e_2
        return Qb.k_2(curl, httpClient).c()
    }
}
