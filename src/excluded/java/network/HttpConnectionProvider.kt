/*
 * Executes Volley requests over HttpURLConnection, and the same class also serves as a list
 * factory, a typeface loader and a flag reader. performRequest merges the headers and opens an
 * instrumented connection. It then lets applyMethod set the verb and write any body through
 * writeBody. The status, the headers and, when allowed, a body stream are wrapped into an
 * HttpResponse. Both typeface overrides go through createTypeface, and flagValue picks its flag by
 * the constructor type.
 */
package network

import android.graphics.Typeface
import app.bridge3.FlagProvider
import app.bridge3.FlagRegistry
import app.font.DefaultProvider
import app.font.FontFamilyTokens
import app.font.HttpUtils
import app.provider.ListProvider
import app.travel.model.Rating
import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.e_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class HttpConnectionProvider(val type: Int): ListProvider, DefaultProvider, FlagProvider {
    companion object {
        /**
         * Types 6, 7 and 8 select the string, long and boolean branches of flagValue; any other
         * type also falls to the boolean branch.
         */
        val stringSource = HttpConnectionProvider(6)
        val longSource = HttpConnectionProvider(7)
        val booleanSource = HttpConnectionProvider(8)

        @Throws(IOException::class)
        fun writeBody(
            connection: HttpURLConnection,
            request: Request<*>,
            body: ByteArray?
        ) {
            connection.setDoOutput(true)
            // A Content-Type already set from the merged headers wins, so the request's body
            // content type is only a fallback.
            if (!connection.getRequestProperties().containsKey("Content-Type"))
                connection.setRequestProperty("Content-Type", request.getBodyContentType())
            val dataOutputStream = DataOutputStream(connection.getOutputStream())
            dataOutputStream.write(body)
            dataOutputStream.close()
        }

        fun toHeaderList(headerFields: Map<String?, List<String>>): ArrayList<Header?> {
            val headers = ArrayList<Any?>(headerFields.size)
            for (entry in headerFields.entries) {
                // HttpURLConnection reports the status line under a null key, so that entry is
                // dropped; a name with several values yields one Header per value, e.g. two
                // Set-Cookie values give two headers.
                if (entry.key != null)
                    for (value in entry.value)
                        headers.add(Header(entry.key, value))
            }
            return headers as ArrayList<Header?>
        }

        fun createTypeface(
            familyName: String?,
            fontWeight: FontFamilyTokens,
            style: Int
        ): Typeface? {
            val bool = false
            // Only style 0, generic weight and a null or empty family name short-circuit to the
            // default typeface; an empty name with any other style or weight still reaches
            // Typeface.create below.
            if (style == 0 && fontWeight == FontFamilyTokens.GENERIC && (familyName == null || familyName.length == 0))
                return Typeface.DEFAULT
            var family: Typeface
            if (familyName == null)
                family = Typeface.DEFAULT
            else
                family = Typeface.create(familyName, 0)
            var weight = fontWeight.weight
            var bold = bool
            // The third argument of Typeface.create is the italic flag, so only style 1 gives
            // italic, and the weight always comes from the tokens.
            if (style == 1)
                bold = true
            return Typeface.create(family, weight, bold)
        }

        /**
         * Only exact matches count: 3.0 gives Satisfactorily and 4.5 gives Best, while 3.2, 5.0 or
         * any other value gives None.
         */
        fun toRating(d: Double): Rating {
            return if (d == 3.0)
                Rating.Satisfactorily
            else if (d == 3.5)
                Rating.Good
            else if (d == 4.0)
                Rating.Better
            else if (d == 4.5)
                Rating.Best
            else
                Rating.None
        }

        @Throws(IOException::class)
        fun applyMethod(connection: HttpURLConnection, request: Request<*>) {
            var body: ByteArray?
            when (request.getMethod()) {
                // The codes are Volley's Request.Method values; GET returns at once because it
                // never writes a body.
                0 -> {
                    connection.setRequestMethod("GET")
                    return
                }

                1 -> {
                    connection.setRequestMethod("POST")
                    body = request.getBody()
                    // A null body leaves the verb set but writes nothing, so doOutput stays off.
                    if (body != null)
                        writeBody(connection, request, body)
                }

                2 -> {
                    connection.setRequestMethod("PUT")
                    body = request.getBody()
                    if (body != null)
                        writeBody(connection, request, body)
                }

                // DELETE, HEAD, OPTIONS and TRACE never write a body, even when the request
                // carries one.
                3 -> {
                    connection.setRequestMethod("DELETE")
                }

                4 -> {
                    connection.setRequestMethod("HEAD")
                }

                5 -> {
                    connection.setRequestMethod("OPTIONS")
                }

                6 -> {
                    connection.setRequestMethod("TRACE")
                }

                7 -> {
                    connection.setRequestMethod("PATCH")
                    body = request.getBody()
                    if (body != null)
                        writeBody(connection, request, body)
                }

                -1 -> {
                    // Code -1 switches to POST only when a post body exists; without one, the
                    // connection keeps its default GET.
                    body = request.getPostBody()
                    if (body != null) {
                        connection.setRequestMethod("POST")
                        writeBody(connection, request, body)
                    }
                }

                else -> throw IllegalStateException("Unknown method type.")
            }
        }
    }

    override fun newList(): Any {
        return ArrayList<Any>()
    }

    override fun loadTypeface(font: HttpUtils, fontWeight: FontFamilyTokens, style: Int): Typeface? {
        return createTypeface(font.familyName, fontWeight, style)
    }

    /**
     * No family name is passed here, so generic weight with style 0 returns Typeface.DEFAULT
     * directly.
     */
    override fun loadDefaultTypeface(fontWeight: FontFamilyTokens, style: Int): Typeface? {
        return createTypeface(null, fontWeight, style)
    }

    /**
     * Blocks on the network and throws IOException when connecting or writing fails, or when no
     * status code can be read.
     */
    @Throws(IOException::class)
    fun performRequest(
        request: Request<*>,
        additionalHeaders: Map<String, String>
    ): HttpResponse {
        val url = request.getUrl()
        val map = HashMap<String, String?>()
        map.putAll(additionalHeaders)
        // Request headers are put after the extra headers, so on a name clash the request's own
        // value wins.
        map.putAll(request.getHeaders())
        val parsedUrl = URL(url)
        // Firebase Performance wraps the connection for network tracing, and the result is cast
        // back to HttpURLConnection before it is configured.
        val connection = FirebasePerfUrlConnection.instrument(parsedUrl.openConnection()) as HttpURLConnection
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects())
        // One timeout covers both connecting and reading, e.g. 2500 ms allows up to 2500 ms for
        // each.
        val timeoutMs = request.getTimeoutMs()
        connection.setConnectTimeout(timeoutMs)
        connection.setReadTimeout(timeoutMs)
        connection.setUseCaches(false)
        connection.setDoInput(true)
        if ("https".equals(parsedUrl.protocol));
        var keepOpen = false
        try {
            for (key in map.keys)
                connection.setRequestProperty(key, map.get(key) as String?)
            // Headers must be set before applyMethod, because writing a body opens the output
            // stream and starts the exchange, after which request properties can no longer change.
            applyMethod(connection, request)
            val responseCode = connection.getResponseCode()
            // getResponseCode yields -1 when the reply is not valid HTTP.
            if (responseCode == -1)
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            // A body is returned only where one can exist: not for HEAD (code 4), 1xx, 204 or 304;
            // e.g. 200 keeps the stream, while 304 gets length -1 and no body.
            if (request.getMethod() != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                // The body stream still reads from the connection, so it must stay open.
                keepOpen = true
                return HttpResponse(responseCode, toHeaderList(connection.getHeaderFields()), connection.getContentLength(), e_2(connection))
            }
            return HttpResponse(responseCode, toHeaderList(connection.getHeaderFields()), -1, null)
        } finally {
            // Bodiless responses disconnect here, and otherwise the connection stays open for
            // whoever reads the body stream.
            if (!keepOpen)
                connection.disconnect()
        }
    }

    override fun flagValue(): Any? {
        // Each branch touches the registry and the flag's holder before reading the value.
        return when (type) {
            6 -> {
                FlagRegistry.registered
                W2_2.b.get()
                // A null string flag passes through, but the Long and Boolean casts throw if the
                // stored value is null or of another type.
                Y2_2.N.b() as String?
            }
            7 -> {
                FlagRegistry.registered
                G3_2.b.get()
                I3_2.e.b() as Long
            }
            else -> {
                FlagRegistry.registered
                k4_2.b.a.a as l4_2
                m4_2.a.b() as Boolean
            }
        }
    }
}
