/*
 * Makes the HTTP client for a fetcher on first use (the call factory Coil's network fetcher takes).
 * kind says which lambda of the merged class this was; the image fetcher's (26) makes a plain client.
 */
package providers

import okhttp3.OkHttpClient

class ClientProvider(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = OkHttpClient()
}
