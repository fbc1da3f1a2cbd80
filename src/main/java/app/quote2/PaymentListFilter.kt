package app.quote2

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref

// Keeps the body text in paramB; true for a failed status that is not listed in mindboxBridge.
@Suppress("unused")
private suspend fun PaymentApiClient.paymentListFilter(paramA: ApiResponse, paramB: Ref.ObjectRef<Any>): Boolean {
    // The body text is stored first, so the caller gets it whatever the result.
    paramB.element = paramA.bodyAsText(Charsets.UTF_8)
    // mindboxBridge is cast only when the status is not successful.
    return if (AppUtils.isSuccessful(paramA.status)) false else !(mindboxBridge as List<*>).contains(paramA.status)
}
