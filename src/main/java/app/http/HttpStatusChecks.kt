package app.http

import io.ktor.http.HttpStatusCode

/** The status checks of the payment requests. */
object HttpStatusChecks {
    /** Whether the status is a success (2xx). */
    fun isSuccess(status: HttpStatusCode): Boolean = status.value in 200..299
}
