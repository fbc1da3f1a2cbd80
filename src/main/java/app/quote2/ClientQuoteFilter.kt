package app.quote2

import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

class ClientQuoteFilter(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val backend: ActualizeQuoteService
) {
    // Keeps the body text; true when the status is neither successful nor listed by the backend.
    suspend operator fun invoke(
        response: ApiResponse
    ): Boolean {
        // Stored before the status is checked, so the body text is kept even when the response
        // succeeds.
        resultHolder.element = response.bodyAsText(Charsets.UTF_8)
        // A ClassCastException is thrown when mindboxBridge is not a List.
        return !AppUtils.isSuccessful(response.status) &&
                response.status !in (backend.mindboxBridge as List<*>)
    }
}
