/*
 * Sends a card payment as a form-encoded POST. The URL is signed from the payment id and the id
 * pairs, the form fields come from the hotel pairs, and the headers come from the query-param map.
 * The secondary constructor takes a continuation argument that it drops, then delegates. The
 * result is the raw response, typed as Any.
 */
package app.quote2

import app.auth2.FormParametersAppender
import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.quote2.PaymentRequests as CharAppender
import app.request2.BaseApiRepository
import app.tour.search.UiHelpers
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.InternalAPI

internal class MakePaymentCall(
    private val paymentService: PaymentApiClient,
    private val ids: List<Pair<String, String>>,
    private val paymentId: String,
    private val hotelIds: List<Pair<String, String>>,
    private val queryParams: Map<String, String>,
) {
    /** The request step as the payment client builds it (its continuation slot is unused). */
    constructor(paymentService: PaymentApiClient, continuation: Any?, ids: List<Pair<String, String>>, paymentId: String, hotelIds: List<Pair<String, String>>, queryParams: Map<String, String>) :
        this(paymentService, ids, paymentId, hotelIds, queryParams)
    /**
     * Setting request.body directly is an internal Ktor API and needs this opt-in.
     */
    @OptIn(InternalAPI::class)
    suspend operator fun invoke(): Any {
        val request = CharAppender.curlRequest("https://mobile.tours.example/api/v4/payment/makePayment/")

        request.method = HttpMethod.Post

        request.url(SignedUrlLambda(29, paymentId, ids))

        // FormDataContent encodes the built values as application/x-www-form-urlencoded.
        request.body = FormDataContent(UiHelpers.buildValues(FormParametersAppender(hotelIds, 17)))

        // A null bodyType keeps the form content from being treated as a value to serialize.
        request.bodyType = null

        request.headers(HeadersInitializer(27, queryParams))

        // This is logged after the body and headers are set, so the curl output matches what is
        // sent.
        BaseApiRepository.logMessage("CURL makeCardPayment", BaseApiRepository.buildCurlCommand(request))

        // The cast throws ClassCastException if the payment client's dependency is of another
        // type.
        val client = paymentService.primaryDependency as HttpClient

        val statement = HttpStatement(request, client)

        return statement.execute()
    }
}
