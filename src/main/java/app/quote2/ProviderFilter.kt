package app.quote2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

private class ProviderFilter(
    private val resultHolder: Ref.ObjectRef<String>,
    private val provider: CreateOrderService,
) {
    // True only for a failed status that is not in the provider's tolerated list
    suspend operator fun invoke(response: HttpResponse): Boolean {
        // Storing the body first means the holder has the response text whatever the status.
        resultHolder.element = response.bodyAsText(Charsets.UTF_8)
        return if (!response.status.isSuccess()) {
            !provider.mindboxBridge.contains(response.status)
        } else {
            false
        }
    }
}
