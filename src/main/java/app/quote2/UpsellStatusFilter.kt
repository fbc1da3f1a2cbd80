package app.quote2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

internal class UpsellStatusFilter(
    private val initial: Ref.ObjectRef<String>,
    private val upsellService: ActualizeQuoteService,
) {
    // Keeps the body text; true only for a failed status that is not in the service's list.
    suspend operator fun invoke(flow: HttpResponse): Boolean {
        // Read before the status checks, so the caller gets the text for every response, including
        // accepted failures.
        initial.element = flow.bodyAsText(Charsets.UTF_8)

        // Any 2xx status counts as success.
        if (flow.status.isSuccess()) {
            return false
        }
        else if (flow.status in upsellService.mindboxBridge) {
            return false
        }
        return true
    }
}
