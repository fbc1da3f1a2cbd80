/*
 * Encodes the text into bytes once, at construction, and those bytes give both the reported length
 * and the body; headers are always null.
 */
package http.content

import Ed.e_2
import Tb.d_2
import Tb.t_2
import com.google.android.gms.internal.measurement.E1_2
import kotlin.text.z_2

class TextContent(internal val text: String, internal val contentType: d_2) : ByteArrayContent() {
    /**
     * The charset is whatever e_2.U returns for the content type, falling back to UTF-8 when that
     * is null.
     */
    private val bytes: ByteArray = E1_2.C(text, e_2.U(contentType) ?: Charsets.UTF_8)
    override fun getContentLength(): Long = bytes.size.toLong()
    override fun getContentType(): d_2 = contentType
    override fun getHeaders(): t_2? = null
    override fun getBytes(): ByteArray = bytes

    override fun toString(): String {
        val head = z_2.c0(30, text)
        return "TextContent[$contentType] \"$head\""
    }
}
