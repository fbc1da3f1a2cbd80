package app.quote2

import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import io.ktor.client.statement.bodyAsText

internal class BankContainsCheck(
    private val inputRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val repository: PaymentApiClient
) : suspend (ApiResponse) -> Boolean {
    /** The retry step as the payment client builds it: the body holder it fills, and an unused continuation slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(inputRef: kotlin.jvm.internal.Ref.ObjectRef<String>, repository: PaymentApiClient, continuation: Any?) :
        this(inputRef as kotlin.jvm.internal.Ref.ObjectRef<Any?>, repository)
    override suspend fun invoke(response: ApiResponse): Boolean {
        // inputRef is always assigned first; the result depends only on the status code and
        // mindboxBridge.
        inputRef.element = response.bodyAsText(Charsets.UTF_8)
        // True only for a failed status that is not in the repository's status list
        return if ( AppUtils.isSuccessful(response.statusCode()) ) false else (!(repository.mindboxBridge as List<*>).contains(response.statusCode()))
    }
}
