package app.intercom

import E0.Q_2
import W0.j_2
import app.factories.P_2
import app.tasks2.b_2
import app.tasks2.m_2
import app.tasks2.q_2
import widgets.LinkText
import x0.o_2
import x0.r_2

/**
 * Mode 0 forwards to LinkText.content. Mode 1 emits a layout node with a clipped, shaped
 * background and runs content inside it. The constructor used fixes the mode.
 */
class ComposableContent private constructor(
    val mode: Int,
    val timestamp: Long,
    val modifier: Any,
    val value: Any,
    val content: Any,
) : Function2<Any, Any, Any> {
    /**
     * unused is not stored.
     */
    constructor(
        modifier: o_2,
        value: String,
        content: P_2,
        timestamp: Long,
        unused: Int,
    ) : this(0, timestamp, modifier, value, content)

    constructor(
        modifier: r_2,
        value: S.a_2,
        timestamp: Long,
        content: t0.c_2,
    ) : this(1, timestamp, modifier, value, content)

    override fun invoke(composer: Any, changed: Any): Any {
        when (mode) {
            0 -> {
                composer as m_2
                val c = b_2.w(1)
                LinkText.content(
                    modifier as o_2,
                    value as String,
                    content as P_2,
                    timestamp,
                    composer,
                    c,
                )
            }
            else -> {
                composer as m_2
                composer as q_2
                // Only the low two bits of changed are read, and the value 2 makes visible false.
                // Content is emitted only when composer.T returns true; otherwise W() runs and
                // nothing is added.
                val visible = ((changed as Int) and 3) != 2
                val changedBit = changed and 1

                if (composer.T(changedBit, visible)) {
                    // Box layout node with a clipped background that hosts the content
                    val clip = a.a_2.q(modifier as r_2, value as S.a_2)
                    val backgroundShape = Q_2.a
                    val background = androidx.compose.foundation.a_2.b(clip, timestamp, backgroundShape)
                    val align = x0.c_2.a
                    val align1 = J.q_2.d(align, false)

                    val groupPhase = composer.T
                    // Folds the 64-bit value into an Int by XOR of its high and low halves. For
                    // example, 0x0000000100000002 gives 1 xor 2 = 3.
                    val midPhase = (groupPhase xor (groupPhase ushr 32)).toInt()
                    val base = composer.m()

                    val layoutNode = x0.a_2.c(composer, background)
                    val createContentNode = j_2.b
                    composer.g0()

                    if (composer.S) {
                        composer.l(createContentNode)
                    } else {
                        composer.q0()
                    }

                    b_2.u(align1, j_2.f, composer)
                    b_2.u(base, j_2.e, composer)

                    val o = j_2.g
                    // midPhase is written only when S is set or the stored value differs, so an
                    // unchanged value is not rewritten.
                    if (composer.S || composer.Q() != midPhase) {
                        b4.a_2.H(midPhase, composer, midPhase, o)
                    }

                    b_2.u(layoutNode, j_2.d, composer)

                    (content as t0.c_2).invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}
