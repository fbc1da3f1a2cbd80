package app.auth2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

internal class ApiResponseFilter(
    internal val resultRef2: Ref.ObjectRef<String>,
    internal val api: AccountApi,
) {
    // Stores the body text; true only for a failed status that is not in the accepted list.
    internal suspend operator fun invoke(result: HttpResponse): Boolean {
        // The body is read before the status check, so the caller gets the text for every status,
        // not only for failures.
        resultRef2.element = result.bodyAsText(Charsets.UTF_8)
        // A successful status never counts as a failure, whatever mindboxBridge holds.
        return !result.status.isSuccess() && result.status !in api.mindboxBridge
    }
}
