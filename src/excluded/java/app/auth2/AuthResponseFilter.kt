package app.auth2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.jvm.internal.Ref

internal class AuthResponseFilter(
    internal val resultRef2: Ref.ObjectRef<String>,
    internal val api: AuthApi,
) {
    // Stores the body text; true only for a failed status that is not in the accepted list.
    internal suspend operator fun invoke(result: HttpResponse): Boolean {
        resultRef2.element = result.bodyAsText(Charsets.UTF_8)
        return !result.status.isSuccess() && result.status !in api.mindboxBridge
    }
}
