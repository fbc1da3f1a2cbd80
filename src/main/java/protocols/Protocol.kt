package protocols

/** The HTTP library's protocols under the shrunk name app.util2.AppUtils uses. */
typealias Protocol = okhttp3.Protocol
