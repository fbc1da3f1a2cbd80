package app.quote2

import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

class ClientCategoryFilter(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val backend: ActualizeQuoteService
) {
    // Keeps the body text; true when the status is neither successful nor listed by the backend.
    suspend operator fun invoke(
        response: ApiResponse
    ): Boolean {
        // Written before the status check, so the caller keeps the body text for every response.
        resultHolder.element = response.bodyAsText(Charsets.UTF_8)
        // Throws ClassCastException when mindboxBridge is not a List.
        return !AppUtils.isSuccessful(response.status) &&
                response.status !in (backend.mindboxBridge as List<*>)
    }
}
