/*
 * Provides two one-argument functions chosen by constructor, with fields typed Any and cast back
 * per kind. Kind 0 receives a Context and returns a TextView. Its text, size, colour and typeface
 * come from the stored string and the P_2 style, and the Long offset serves as the colour value.
 * Kind 1 receives a ByteBuffer and writes it to the stored channel. It uses the shared Ref.LongRef
 * as a running total, so that across all calls no more than offset bytes are written.
 */
package app.intercom

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.factories.P_2
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref
import E0.Q_2
import app.util6.ConfigRegistry
import k1.s_2
import t1.o_2

class TextViewFactory private constructor(
    val kind: Int,
    val offset: Long,
    val text: Any,
    val source: Any,
) : (Any) -> Any {
    constructor(
        text: String,
        source: P_2,
        offset: Long,
    ) : this(0, offset, text, source)

    constructor(
        offset: Long,
        counter: Ref.LongRef,
        channel: WritableByteChannel,
    ) : this(1, offset, counter, channel)

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val context = p1 as Context
            val textView = TextView(context)
            val strippedText = text as String
            textView.text = ConfigRegistry.formatText(strippedText)

            val style = (source as P_2).a
            val type = style.b
            // The text size is set only when o_2.a(type, o_2.c) is false; otherwise the TextView
            // keeps its default size.
            val sp = if (o_2.a(type, o_2.c)) null else o_2(type)
            if (sp != null) {
                textView.textSize = o_2.c(sp.a)
            }

            textView.setTextColor(Q_2.F(offset))

            val isBold = style.c == s_2.j
            // A null style.d counts as not italic, and the bold and italic flags together pick one
            // of four typefaces.
            val isItalic = style.d?.a == 1

            textView.typeface = when {
                isBold && isItalic -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                isBold -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                isItalic -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                else -> Typeface.DEFAULT
            }

            // LinkMovementMethod makes link spans in the formatted text respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView
        }
        else -> {
            // Writes the buffer to the channel without exceeding the total byte limit
            val buffer = p1 as ByteBuffer
            val counter = text as Ref.LongRef
            // offset is the overall byte limit, and counter.element holds the bytes already
            // written by every call that shares this LongRef.
            val remainingToTransfer = offset - counter.element
            val bufferRemaining = buffer.remaining()
            val channel = source as WritableByteChannel
            // Example: offset 100, counter 90 and 30 bytes remaining gives 10 < 30. The limit is
            // cut to position + 10, exactly 10 bytes go out, the limit is restored and counter
            // becomes 100. The buffer keeps its other 20 bytes unread for the caller. Once counter
            // equals offset, this branch writes nothing.
            if (remainingToTransfer < bufferRemaining) {
                val originalLimit = buffer.limit()
                buffer.limit(buffer.position() + remainingToTransfer.toInt())
                // write may take fewer bytes than offered, so it repeats until the shortened range
                // is drained.
                while (buffer.hasRemaining()) {
                    channel.write(buffer)
                }
                buffer.limit(originalLimit)
                counter.element += remainingToTransfer
            } else {
                var written = 0L
                while (buffer.hasRemaining()) {
                    written += channel.write(buffer)
                }
                // Here the whole buffer fits under the limit, so the sum of write's return values
                // is added to the total.
                counter.element += written
            }
            Unit
        }
    }
}
