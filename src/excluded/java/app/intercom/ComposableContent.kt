/*
 * Wraps one of two composable bodies as a Function2 that takes a composer and a changed-flags
 * value, with mode choosing the body. Mode 0 is built by the constructor taking a String and a
 * P_2, and forwards the stored modifier, text, content and timestamp to LinkText.content. Mode 1
 * is built by the constructor taking an S.a_2 and a ComposableLambda. It emits one ComposeUiNode
 * whose modifier comes from the stored modifier, value and timestamp, and runs the stored lambda
 * after setting up that node. The fields are typed Any, so each branch casts them back, and a
 * branch reading fields stored by the other constructor throws ClassCastException.
 */
package app.intercom

import E0.Q_2
import app.factories.P_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import widgets.LinkText
import androidx.compose.ui.Modifier

class ComposableContent private constructor(
    val mode: Int,
    val timestamp: Long,
    val modifier: Any,
    val value: Any,
    val content: Any,
) : Function2<Any, Any, Any> {
    /**
     * The trailing Int is accepted but not stored, and this constructor always selects mode 0.
     */
    constructor(
        modifier: Modifier,
        value: String,
        content: P_2,
        timestamp: Long,
        unused: Int,
    ) : this(0, timestamp, modifier, value, content)

    /**
     * The argument order differs from the primary constructor, which takes timestamp second; this
     * constructor always selects mode 1.
     */
    constructor(
        modifier: Modifier,
        value: S.a_2,
        timestamp: Long,
        content: androidx.compose.runtime.internal.ComposableLambda,
    ) : this(1, timestamp, modifier, value, content)

    override fun invoke(composer: Any, changed: Any): Any {
        when (mode) {
            0 -> {
                composer as Composer
                // The incoming changed value is not read in this mode. The flags handed to
                // LinkText.content come from updateChangedFlags(1) instead.
                val c = androidx.compose.runtime.updateChangedFlags(1)
                LinkText.content(
                    modifier as Modifier,
                    value as String,
                    content as P_2,
                    timestamp,
                    composer,
                    c,
                )
            }
            else -> {
                composer as Composer
                composer as ComposerImpl
                // Worked example: changed = 2 gives 2 and 3 = 2, so visible is false. changed = 3
                // gives visible true and changedBit 1. changed = 0 gives visible true and
                // changedBit 0. Both values go to composer.T, whose result picks between emitting
                // the node and calling composer.W().
                val visible = ((changed as Int) and 3) != 2
                val changedBit = changed and 1

                if (composer.T(changedBit, visible)) {
                    // Box layout node with a clipped background that hosts the content
                    val clip = a.a_2.q(modifier as Modifier, value as S.a_2)
                    val backgroundShape = Q_2.a
                    val background = androidx.compose.foundation.a_2.b(clip, timestamp, backgroundShape)
                    val align = androidx.compose.ui.Alignment.TopStart
                    val align1 = J.q_2.d(align, false)

                    val groupPhase = composer.T
                    // Folds the 64-bit value into an Int by XORing its high half into its low
                    // half. For 0x0000000500000003 the result is 3 xor 5 = 6. This Int is compared
                    // with composer.Q() and passed to b4.a_2.H below.
                    val midPhase = (groupPhase xor (groupPhase ushr 32)).toInt()
                    val base = composer.m()

                    val layoutNode = x0.a_2.c(composer, background)
                    val createContentNode = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.g0()

                    // A node is created through ComposeUiNode.Constructor only when composer.S
                    // holds; otherwise composer.q0() runs. In both cases the setters below are
                    // then applied.
                    if (composer.S) {
                        composer.l(createContentNode)
                    } else {
                        composer.q0()
                    }

                    // Measure policy, composition locals, key hash and modifier are applied in
                    // this order, and the content lambda is invoked only after all of them.
                    app.tasks2.ComposerUtils.set(align1, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(base, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)

                    val o = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.S || composer.Q() != midPhase) {
                        b4.a_2.H(midPhase, composer, midPhase, o)
                    }

                    app.tasks2.ComposerUtils.set(layoutNode, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)

                    (content as androidx.compose.runtime.internal.ComposableLambda).invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
        }
        // Both modes return Unit; the Any return type comes from the Function2 interface.
        return Unit
    }
}
