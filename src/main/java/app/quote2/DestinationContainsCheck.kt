package app.quote2

import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import io.ktor.client.statement.bodyAsText

internal class DestinationContainsCheck(
    private val inputRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val repository: ActualizeQuoteService
) : suspend (ApiResponse) -> Boolean {
    override suspend fun invoke(response: ApiResponse): Boolean {
        // Sets inputRef before the status test, so the converted response is recorded whichever
        // value is returned.
        inputRef.element = response.bodyAsText(Charsets.UTF_8)
        // True only for a failed status that is not in the repository's status list
        return if ( AppUtils.isSuccessful(response.statusCode()) ) false else (!(repository.mindboxBridge as List<*>).contains(response.statusCode()))
    }
}
