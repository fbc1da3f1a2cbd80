package Fi

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

/**
 * Writes each buffer it is handed to [channel], never past [limit] bytes in all, counting in [total] (the consumer
 * of app.helpers.AndroidUtils.copyToChannelWithLimit).
 */
class a_2(private val limit: Long, private val total: Ref.LongRef, private val channel: WritableByteChannel) :
    (Buffer) -> Unit {
    override fun invoke(buffer: Buffer) {
        val bytes = buffer as ByteBuffer
        val room = limit - total.element
        val oldLimit = bytes.limit()
        if (bytes.remaining() > room) bytes.limit(bytes.position() + room.toInt())
        while (bytes.hasRemaining()) {
            total.element += channel.write(bytes)
        }
        bytes.limit(oldLimit)
    }
}
