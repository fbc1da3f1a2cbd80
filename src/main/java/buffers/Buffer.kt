package buffers

/** Okio's buffer under the shrunk name app.util2.AppUtils imports. */
typealias Buffer = okio.Buffer
