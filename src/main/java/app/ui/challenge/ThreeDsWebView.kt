/*
 * WebView that, on construction, parses two X.509 certificates from raw resources into the public
 * certificates list, enables JavaScript, window opening and DOM storage, attaches an
 * AppWebViewClient, clears cache, history and SSL preferences, then POSTs the request as UTF-8 to
 * the redirect URL. termUrl and onTermUrlReached are stored but unused in the constructor.
 */
package app.ui.challenge

import android.content.Context
import android.net.http.SslCertificate
import android.util.Log
import android.webkit.WebView
import app.web.AppWebViewClient
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class ThreeDsWebView(
    context: Context,
    redirectUrl: String,
    request: String,
    val termUrl: String,
    val onTermUrlReached: () -> Unit,
) : WebView(context) {
    /**
     * Only certificates that parse as X.509 are added, so it may hold fewer than two entries.
     */
    val certificates = ArrayList<SslCertificate>()

    init {
        // Loads the bundled certificates from raw resources.
        try {
            // If the factory cannot be created, the outer catch skips all loading but the WebView
            // is still configured and loaded.
            val certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
            // Reads the first two ids of errorStringIds; a shorter array would throw.
            for (i in 0 until 2) {
                val certificateResourceId = errorStringIds[i]
                val inputStream: InputStream = resources.openRawResource(certificateResourceId)
                val bufferedInputStream = BufferedInputStream(inputStream)
                // A bad resource only logs a warning and the loop moves on.
                try {
                    val certificate: Certificate = certificateFactory.generateCertificate(bufferedInputStream)
                    if (certificate is X509Certificate) {
                        certificates.add(SslCertificate(certificate))
                    } else {
                        Log.w("TAG", "Wrong Certificate format: $certificateResourceId")
                    }
                } catch (e: CertificateException) {
                    Log.w("TAG", "Cannot read certificate: $certificateResourceId")
                } finally {
                    try {
                        bufferedInputStream.close()
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: CertificateException) {
            e.printStackTrace()
        }
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "utf-8"
        webViewClient = AppWebViewClient(3, this)
        // Clearing happens before postUrl, so the first load reuses no cached content or earlier
        // SSL decisions.
        clearCache(true)
        clearHistory()
        clearSslPreferences()
        val data: ByteArray = request.toByteArray(Charsets.UTF_8)
        postUrl(redirectUrl, data)
    }
}
