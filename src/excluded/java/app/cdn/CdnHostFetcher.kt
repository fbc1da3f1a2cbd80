/*
 * Builds a GET-style request to the image-host config endpoint, applies the caller's headers and a
 * signed-URL block built from the key and paths, logs a curl form of the request, then executes it
 * on the HTTP client taken from the fetcher's primary dependency. Headers and signing are set
 * before the log line and the execution.
 */
package app.cdn

import io.ktor.client.statement.HttpStatement
import app.mapping.CharAppender
import app.protocol.ApiServer
import app.request.CurlRequestHelper
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient

class CdnHostFetcher(
    private val client: CdnHostFetcher2,
    private val paths: List<String>,
    private val key: String,
    private val headers: Map<String, String>
) {
    /**
     * Returns whatever execute yields. The key and paths reach the request only through
     * the signed-URL block.
     */
    suspend operator fun invoke(): Any? {
        val action = client // BaseApiRepository
        // Variant 0 copies every entry of headers into the request builder when
        // CurlRequestHelper.configure runs it.
        val configure = HeadersInitializer(0, headers)
        val secretKey = key
        val params = paths

        val command2 = CharAppender.create("https://api-gateway.company.example/mobile/config/imageHost/").apply {
            setServer(ApiServer.DEFAULT)
            val block = SignedUrlLambda(0, secretKey, params)
            setSignedUrl(block)
        }

        // Headers are applied before the curl line is built and before execution.
        CurlRequestHelper.configure(command2, configure)
        BaseApiRepository.logMessage("CURL getCdnHost", BaseApiRepository.buildCurlCommand(command2))

        // The as cast throws ClassCastException if primaryDependency is not an HttpClient.
        val client3 = action.primaryDependency as HttpClient
        val executor = HttpStatement(command2, client3)
        return executor.execute()
    }
}
