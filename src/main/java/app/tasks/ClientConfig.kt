package app.tasks

/** Ktor's client configuration under the shrunk name. */
typealias ClientConfig = io.ktor.client.HttpClientConfig<*>
