package http

import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

/** Ktor's request method and status code, under the names the auth requests import. */
typealias RequestMethod = HttpMethod
typealias StatusCode = HttpStatusCode

/** The statuses the password request tells apart, as functions. */
object StatusCodes {
    fun unauthorized(): HttpStatusCode = HttpStatusCode.Unauthorized
    fun forbidden(): HttpStatusCode = HttpStatusCode.Forbidden
    fun badRequest(): HttpStatusCode = HttpStatusCode.BadRequest
    fun notFound(): HttpStatusCode = HttpStatusCode.NotFound
    fun internalServerError(): HttpStatusCode = HttpStatusCode.InternalServerError
    fun badGateway(): HttpStatusCode = HttpStatusCode.BadGateway
    fun serviceUnavailable(): HttpStatusCode = HttpStatusCode.ServiceUnavailable
}
