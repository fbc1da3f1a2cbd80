package mediautil

/* media3's utility types under the names the merged callbacks use. */
typealias ActionCallback<T> = androidx.media3.common.util.Consumer<T>
typealias ByteArrayReader = androidx.media3.common.util.ParsableByteArray
typealias TimedBufferConsumer = androidx.media3.container.ReorderingBufferQueue.OutputConsumer
