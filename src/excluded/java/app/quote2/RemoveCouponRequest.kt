/*
 * Sends one removeHotelOfferQuoteCoupon request. On the fixed URL it passes a SignedQueryBuilder
 * over the query and items, sets values built from formParams, and applies the headers. It then
 * logs the request as curl and runs it on the repository's client.
 */
package app.quote2

import app.mapping.CharAppender
import app.auth2.FormParametersAppender
import app.request2.BaseApiRepository
import app.tour.search.UiHelpers

class RemoveCouponRequest(
    private val api: BaseApiRepository,
    private val items: List<String>,
    private val query: String,
    private val formParams: List<String>,
    private val headers: Map<String, String>,
) {

    suspend operator fun invoke(): Any? {
        val curl =
            CharAppender.curlRequest("https://mobile.tours.example/api/v13/removeHotelOfferQuoteCoupon/")
        curl.b(Tb.r_2.c)
        curl.d(SignedQueryBuilder(12, query, items))
        val product = UiHelpers.buildValues(FormParametersAppender(formParams, 27))
        // Assigning the d property is a separate member from the earlier d(...) call, and it takes
        // the values built from formParams.
        curl.d = Pb.a_2(product)
        curl.a(null)
        Ob.e_2.a(curl, HeadersApplier(10, headers))
        // The command is printed after every setup step, so it shows the request as built.
        BaseApiRepository.logMessage("CURL removeHotelOfferQuoteCoupon", BaseApiRepository.buildCurlCommand(curl))
        val httpClient = api.primaryDependency as Bb.e_2
        return Qb.k_2(curl, httpClient).c()
    }
}
