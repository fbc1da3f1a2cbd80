package app.quote2

import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

class ServiceCategoryFilter(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val backend: HotelDirectoryService
) {
    // Keeps the body text; true when the status is neither successful nor listed by the backend.
    suspend operator fun invoke(
        response: ApiResponse
    ): Boolean {
        // Filled first, so the body text is kept whether or not the status check passes.
        resultHolder.element = response.bodyAsText(Charsets.UTF_8)
        // The cast throws ClassCastException unless mindboxBridge is a List.
        return !AppUtils.isSuccessful(response.status) &&
                response.status !in (backend.mindboxBridge as List<*>)
    }
}
