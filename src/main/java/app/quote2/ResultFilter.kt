package app.quote2

import app.request2.BaseApiRepository
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

private class ResultFilter(
    private val resultHolder: Ref.ObjectRef<String>,
    private val owner: BaseApiRepository,
) {
    // True only for a failed status that is not in the owner's tolerated list
    suspend operator fun invoke(response: HttpResponse): Boolean {
        // The body is stored before the status check, so the holder has it for both success and
        // failure.
        resultHolder.element = response.bodyAsText(Charsets.UTF_8)
        return if (!response.status.isSuccess()) {
            !owner.mindboxBridge.contains(response.status)
        } else {
            false
        }
    }
}
