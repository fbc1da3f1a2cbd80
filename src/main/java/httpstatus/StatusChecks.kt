package httpstatus

import io.ktor.http.HttpStatusCode

/** Whether the status is a 2xx one. */
fun HttpStatusCode.isSuccess(): Boolean = value in 200..299
