/*
 * Sends the add-hotel-offer-quote-coupon call. It builds request parameters for the endpoint URL
 * on the secondary server and fills the URL from the token and coupon ids through
 * TokenParamsLambda. It then sends the offer ids as a form body, appends the caller's headers,
 * logs an equivalent curl command and executes the request on the service's client. Every call to
 * request builds a fresh request from the constructor values.
 */
package app.quote2

import app.auth2.FormParametersAppender
import builders.RequestFactory
import content.CurlBodyHolder
import curl.CurlRequestHelper
import app.request.ApiResponse
import io.ktor.client.statement.HttpStatement
import model.ApiServer
import io.ktor.client.HttpClient
import parameters.ParameterBuilders
import app.request2.BaseApiRepository

class AddHotelOfferQuoteCouponRequest(
    val client: ActualizeQuoteService,
    val couponIds: List<String>,
    val token: String,
    val offerIds: List<String>,
    val headers: Map<String, String>,
) {
    suspend fun request(): ApiResponse {
        val params = RequestFactory.create(SERVE_TYPE).also {
            val serv = ApiServer.secondary
            it.setServer(serv)
        }
        // Kind 2 and the coupon ids go to TokenParamsLambda; the offer ids travel separately, in
        // the form body built below.
        params.configureUrl(TokenParamsLambda(2, token, couponIds))
        val body = ParameterBuilders.build(
            FormParametersAppender(
                offerIds,
                19,
            )
        )

        // Form body content
        run {
            val formParameters = body
            params.body = CurlBodyHolder(formParameters)
            params.setContent(null)
        }

        val curlHeaders = HeadersApplier(0, headers)
        CurlRequestHelper.configure(params, curlHeaders)
        BaseApiRepository.logMessage("CURL addHotelOfferQuoteCoupon", BaseApiRepository.buildCurlCommand(params))
        // The cast throws if the service's client is not a Ktor HttpClient.
        val httpClient = client.httpClient as HttpClient
        return HttpStatement(params, httpClient).execute()
    }

    companion object {
        private const val SERVE_TYPE = "https://mobile.booking.example/api/v13/addHotelOfferQuoteCoupon/"
    }
}
