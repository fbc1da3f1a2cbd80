/*
 * Coil's network fetcher for the service-loader registration: loads an http(s) image address
 * with the OkHttp client that callFactory makes on first use, and hands the body to the decoders.
 */
package fetch

import coil3.ImageLoader
import coil3.Uri
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import java.io.IOException
import okhttp3.Call
import okhttp3.Request

class ServiceFetcherFactory(private val callFactory: () -> Any?) : Fetcher.Factory<Uri> {
    private val client by lazy { callFactory() as Call.Factory }

    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
        if (data.scheme != "http" && data.scheme != "https") return null
        return Fetcher {
            val response = client.newCall(Request.Builder().url(data.toString()).build()).execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP ${response.code} for $data")
            }
            val body = response.body!!
            SourceFetchResult(ImageSource(body.source(), options.fileSystem), body.contentType()?.toString(), DataSource.NETWORK)
        }
    }
}
