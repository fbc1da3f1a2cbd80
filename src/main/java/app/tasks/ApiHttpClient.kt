package app.tasks

/** The shared HttpClient under the name the module definitions resolve it by. */
typealias ApiHttpClient = io.ktor.client.HttpClient
