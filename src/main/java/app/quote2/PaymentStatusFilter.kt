package app.quote2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

internal class PaymentStatusFilter(
    private val initial: Ref.ObjectRef<String>,
    private val paymentService: PaymentApiClient,
) {
    /** The retry step as the payment client builds it (its continuation slot is unused). */
    constructor(initial: Ref.ObjectRef<String>, paymentService: PaymentApiClient, continuation: Any?) : this(initial, paymentService)
    // Keeps the body text; true only for a failed status that is not in the service's list.
    suspend operator fun invoke(flow: HttpResponse): Boolean {
        // Read first, so the caller sees the body text of every response, success or failure.
        initial.element = flow.bodyAsText(Charsets.UTF_8)

        // Any status from 200 to 299 passes.
        if (flow.status.isSuccess()) {
            return false
        }
        else if (flow.status in paymentService.mindboxBridge) {
            return false
        }
        return true
    }
}
