package Qb

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement

/** Ktor's HttpStatement under the shrunk name the request steps use: c() executes the request. */
class k_2(private val builder: HttpRequestBuilder, private val client: HttpClient) {
    suspend fun c(): HttpResponse = HttpStatement(builder, client).execute()
}
