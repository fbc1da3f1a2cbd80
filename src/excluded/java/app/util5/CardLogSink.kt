/*
 * Keeps CardView padding in step with its background, offers a level-gated logger whose sink
 * discards every message, picks between a local and a remote module version, and reads one of
 * three flag values. The companion instances fix kind to 6, 7 or 8, and zza branches on that kind.
 */
package app.util5

import K8.m_2
import U7.c_2
import android.content.Context
import androidx.cardview.widget.CardView
import app.util6.LogLevel
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.o3
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.q3_2
import app.bridge3.p_2
import app.bridge3.s0_2
import app.bridge3.t_2

/**
 * Debug logger, card padding updater, module version policy and measurement flag
 * supplier. The [kind] selects the flag read by [zza].
 */
class CardLogSink(val kind: Int) : c_2, p_2 {

    /** Applies [padding] to the card background and updates the card's shadow padding. */
    fun applyCardPadding(holder: s0_2, padding: Float) {
        // The background is reconfigured and invalidated only when padding, compat padding or
        // corner-overlap prevention differ from what it already holds.
        val shapeDrawable = holder.b as x.a_2
        val card = holder.c_3 as CardView
        val compat = card.getUseCompatPadding()
        val preventCornerOverlap = card.getPreventCornerOverlap()
        if (padding != shapeDrawable.e || shapeDrawable.f != compat
            || shapeDrawable.g != preventCornerOverlap
        ) {
            shapeDrawable.e = padding
            shapeDrawable.f = compat
            shapeDrawable.g = preventCornerOverlap
            shapeDrawable.b(null)
            shapeDrawable.invalidateSelf()
        }
        // Without compat padding, every holder padding is zero and no insets are computed.
        if (!card.getUseCompatPadding()) {
            holder.v(0, 0, 0, 0)
            return
        }
        val shapeDrawable1 = holder.b as x.a_2
        val maxShadow = shapeDrawable1.e
        val radius = shapeDrawable1.a
        // Insets are rounded up, so 2.1 becomes 3. They come from x.b_2.a and x.b_2.b and are
        // passed to holder.v in the order horizontal, vertical, horizontal, vertical.
        val boundsRatio = Math.ceil(x.b_2.a(maxShadow, radius, card.getPreventCornerOverlap()).toDouble()).toInt()
        val vInset = Math.ceil(x.b_2.b(maxShadow, radius, card.getPreventCornerOverlap()).toDouble()).toInt()
        holder.v(boundsRatio, vInset, boundsRatio, vInset)
    }

    companion object {
        @JvmField
        val STRING_FLAG: CardLogSink = CardLogSink(6)

        @JvmField
        val BOOLEAN_FLAG: CardLogSink = CardLogSink(7)

        @JvmField
        val SECOND_BOOLEAN_FLAG: CardLogSink = CardLogSink(8)

        /** Discards the message. */
        @JvmStatic
        fun logMessage(level: LogLevel, msg: String) {
        }
    }

    /** Logs at debug level. */
    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun isLevelEnabled(lvl: LogLevel): Boolean {
        // True for every level whose enum position is at or after NONE.
        return LogLevel.NONE.compareTo(lvl) <= 0
    }

    fun log(lvl: LogLevel, msg: String) {
        if (isLevelEnabled(lvl)) {
            // logMessage has an empty body, so log has no visible effect at any level.
            logMessage(lvl, msg)
        }
    }

    /** Picks the local module when one is present, else the remote one if available. */
    override fun b(context: Context, s: String, request: U7.b_2): m_2 {
        val result = m_2()
        result.a = request.b(context, s)
        // A nonzero local result sets c to -1 and returns without querying the remote one.
        // Otherwise c becomes 1 only if the remote result is nonzero, for example local 0 and
        // remote 5.
        if (result.a != 0) {
            result.c = -1
            return result
        }
        result.b = request.a(context, s, true)
        if (result.b != 0) {
            result.c = 1
        }
        return result
    }

    override fun zza(): Any {
        // Kind 8, like any kind other than 6 or 7, takes the else branch and returns a Boolean.
        when (kind) {
            6 -> {
                val flagList = t_2.a
                W2_2.b.get()
                return Y2_2.u0.b() as String
            }
            7 -> {
                val flagList = t_2.a
                G3_2.b.get()
                return I3_2.a.b() as Boolean
            }
            else -> {
                val flagList = t_2.a
                val flags = o3.b.a.a as p3_2
                return q3_2.c.b() as Boolean
            }
        }
    }
}
