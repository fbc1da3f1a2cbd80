package app.tasks

import app.logging.LogLevel
import io.ktor.client.statement.HttpResponse

/**
 * The logging plugin's handler of the response hook ([kind] 6): with header logging on, logs the response's
 * headers.
 */
class SuspendFunction2(private val level: LogLevel, unused: Any?, private val kind: Int) :
    suspend (Any?, HttpResponse) -> Unit {
    override suspend fun invoke(context: Any?, response: HttpResponse) {
        if (level.headers) {
            for ((name, values) in response.headers.entries()) {
                android.util.Log.i("HttpClient", "<- $name: ${values.joinToString()}")
            }
        }
    }
}
