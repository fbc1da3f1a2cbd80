package app.quote2

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref

// Keeps the body text in paramB; true for a failed status that is not listed in mindboxBridge.
private suspend fun CustomerConsentsClient.consentListFilter(paramA: ApiResponse, paramB: Ref.ObjectRef<Any>): Boolean {
    paramB.element = paramA.bodyAsText(Charsets.UTF_8)
    // A successful status returns false without reading mindboxBridge, so its cast runs only on
    // failures.
    return if (AppUtils.isSuccessful(paramA.status)) false else !(mindboxBridge as List<*>).contains(paramA.status)
}
