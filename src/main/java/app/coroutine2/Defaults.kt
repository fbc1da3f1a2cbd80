package app.coroutine2

/** The engine the shared HttpClient is built on: OkHttp. */
typealias Defaults = io.ktor.client.engine.okhttp.OkHttp
