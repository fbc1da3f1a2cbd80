/*
 * Outgoing content over an h_2 body that reports an unknown length, no headers and an optional
 * content type.
 */
package http.content

import Tb.d_2
import Tb.t_2
import Xb.h_2

class ChannelContent(internal val body: h_2, internal val contentType: d_2?) : OutgoingContent() {
    override fun getContentLength(): Long? = null
    override fun getContentType(): d_2? = contentType
    override fun getHeaders(): t_2? = null
}
