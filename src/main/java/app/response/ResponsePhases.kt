package app.response

import io.ktor.client.statement.HttpResponsePipeline

/** The response pipeline phase that client plugin hooks intercept to transform a response body. */
object ResponsePhases {
    @JvmField
    val MAIN = HttpResponsePipeline.Transform
}
