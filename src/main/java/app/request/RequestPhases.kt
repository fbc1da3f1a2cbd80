package app.request

import io.ktor.client.request.HttpRequestPipeline

/** The request pipeline phases that client plugin hooks intercept: SETUP before the request is set up, MAIN once it is. */
object RequestPhases {
    @JvmField
    val SETUP = HttpRequestPipeline.Before

    @JvmField
    val MAIN = HttpRequestPipeline.State
}
