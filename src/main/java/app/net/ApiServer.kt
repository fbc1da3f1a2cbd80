package app.net

import io.ktor.http.HttpMethod

/** The request methods under the names the SBP request steps set them by. */
object ApiServer {
    val GET: HttpMethod = HttpMethod.Get
    val POST: HttpMethod = HttpMethod.Post
}
