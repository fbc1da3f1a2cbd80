package app.quote2

import app.request2.BaseApiRepository
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

class OfferResultFilter2(
    private val holder: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val paymentService: BaseApiRepository,
) {
    // Keeps the body text; true for a failed status that is not in the repository's status list.
    suspend operator fun invoke(result: HttpResponse): Boolean {
        // Assigned before the check, so holder.a is set whether this returns true or false.
        holder.element = result.bodyAsText(Charsets.UTF_8)
        return !result.status.isSuccess() &&
                !(paymentService.mindboxBridge as List<HttpStatusCode>).contains(result.status)
    }
}
