package app.quote2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

internal class HotelStatusFilter(
    private val initial: Ref.ObjectRef<String>,
    private val directoryService: SearchRepository,
) {
    // Keeps the body text; true only for a failed status that is not in the service's list.
    suspend operator fun invoke(flow: HttpResponse): Boolean {
        // Stored before the status checks, so the text is kept for failed responses as well.
        initial.element = flow.bodyAsText(Charsets.UTF_8)

        // Any 2xx status counts as success.
        if (flow.status.isSuccess()) {
            return false
        }
        else if (flow.status in directoryService.mindboxBridge) {
            return false
        }
        return true
    }
}
