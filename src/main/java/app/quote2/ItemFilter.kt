package app.quote2

import app.request2.BaseApiRepository
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

private class ItemFilter(
    private val resultHolder: Ref.ObjectRef<String>,
    private val client: BaseApiRepository,
) {
    // True only for a failed status that is not in the client's tolerated list
    suspend operator fun invoke(response: HttpResponse): Boolean {
        // The body is read before the status check, so callers get the text on success and failure
        // alike.
        resultHolder.element = response.bodyAsText(Charsets.UTF_8)
        return if (!response.status.isSuccess()) {
            !client.mindboxBridge.contains(response.status)
        } else {
            false
        }
    }
}
