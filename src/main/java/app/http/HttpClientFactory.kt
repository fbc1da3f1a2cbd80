package app.http

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory

/** Builds the shared HttpClient on an engine, configured by a one-argument setup function. */
object HttpClientFactory {
    fun <T : HttpClientEngineConfig> create(engine: HttpClientEngineFactory<T>, configure: (Any?) -> Any?): HttpClient =
        HttpClient(engine) { configure(this) }
}
