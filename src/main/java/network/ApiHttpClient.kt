package network

/** The shared HttpClient under the name the search module definitions resolve it by. */
typealias ApiHttpClient = io.ktor.client.HttpClient
