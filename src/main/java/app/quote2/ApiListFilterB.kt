package app.quote2

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref

// Keeps the body text in paramB; true for a failed status that is not listed in mindboxBridge.
@Suppress("unused")
private suspend fun ActualizeQuoteService.apiListFilterB(paramA: ApiResponse, paramB: Ref.ObjectRef<Any>): Boolean {
    // The body is read before the status check, so paramB is filled even on success.
    paramB.element = paramA.bodyAsText(Charsets.UTF_8)
    // Listed failure statuses return false, like successful ones.
    return if (AppUtils.isSuccessful(paramA.status)) false else !(mindboxBridge as List<*>).contains(paramA.status)
}
