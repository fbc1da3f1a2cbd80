package userdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

/**
 * Sends the search-analytics forms (searchParams, searchResults) that the search presenter's analytics
 * tracker builds: each form goes out as an application/x-www-form-urlencoded POST on [scope], away from
 * the main thread. A failed send is dropped: analytics never hold up the search.
 */
class CriteriaOptions(val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) {

    /** Posts [params] to [url] and returns the reply's HTTP status, or -1 when no reply came. */
    fun post(url: String, params: String): Int {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(params.toByteArray(StandardCharsets.UTF_8)) }
                val code = connection.responseCode
                (if (code in 200..299) connection.inputStream else connection.errorStream)?.use { it.readBytes() }
                code
            } finally {
                connection.disconnect()
            }
        } catch (e: java.io.IOException) {
            -1
        }
    }
}
