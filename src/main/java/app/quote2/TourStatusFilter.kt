package app.quote2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

internal class TourStatusFilter(
    private val initial: Ref.ObjectRef<String>,
    private val tourService: TourByIdFetcher,
) {
    // Keeps the body text; true only for a failed status that is not in the service's list.
    suspend operator fun invoke(flow: HttpResponse): Boolean {
        // Read before any check, so the caller gets the text of every response, failed or not.
        initial.element = flow.bodyAsText(Charsets.UTF_8)

        // Covers all 2xx statuses.
        if (flow.status.isSuccess()) {
            return false
        }
        else if (flow.status in tourService.mindboxBridge) {
            return false
        }
        return true
    }
}
