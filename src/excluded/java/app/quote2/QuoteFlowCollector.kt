package app.quote2

import app.api.ErrorType
import app.request.ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

internal class QuoteFlowCollector(
    private val holder: Ref.ObjectRef<String?>,
    private val excludeState: ErrorType,
) {
    // Keeps the response body and reports a failed status that is not in the excluded list
    suspend operator fun invoke(response: ApiResponse<String>): Boolean {
        // Runs before the status check, so holder keeps the body even when the result is false.
        holder.element = response.bodyAsText(Charsets.UTF_8)
        return !AppUtils.isSuccessful(response.status) && response.status !in excludeState.mindboxBridge
    }
}
