package app.quote2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

internal class DirectoryAvailabilityFilter(
    private val initial: Ref.ObjectRef<String>,
    private val directoryService: SearchRepository,
) {
    // Keeps the body text; true only for a failed status that is not in the service's list.
    suspend operator fun invoke(flow: HttpResponse): Boolean {
        // Read before any status check, so the text is stored whether the response succeeds or
        // fails.
        initial.element = flow.bodyAsText(Charsets.UTF_8)

        // Covers every 2xx status.
        if (flow.status.isSuccess()) {
            return false
        }
        else if (flow.status in directoryService.mindboxBridge) {
            return false
        }
        return true
    }
}
