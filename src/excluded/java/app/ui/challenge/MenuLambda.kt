/*
 * Compose content lambda with two layouts picked by constructor. Kind 0 draws two validatable
 * fields in a row, a gap of the theme's item spacing and a third field, all sharing expanded and
 * onSelect. Kind 1 runs the start content in the scope, then hands expanded, the end callback,
 * menu state, item builder and themed colour and shape to the scope. Either branch skips to the
 * group end when the composer declines to run.
 */
package app.ui.challenge

import D.O0_2
import J.a0_2
import J.g_2
import androidx.compose.foundation.layout.d_2
import app.core2.ValidatableField
import app.search.ui.G1_2
import androidx.compose.runtime.ComposerImpl
import text.theme.ColorTokens
import text.theme.DSShape
import text.theme.DsColors
import text.theme.DsPaddings
import text.theme.PaddingTokens
import text.theme.ShapeTokens
import androidx.compose.ui.Modifier

/**
 * Holds every argument as Any? and casts it back by kind, so a value of the wrong type for its
 * kind fails with ClassCastException inside invoke.
 */
class MenuLambda private constructor(
    private val kind: Int,
    private val expanded: Boolean,
    private val startContent: Any?,
    private val endContent: Any?,
    private val trailingContent: Any?,
    private val onSelect: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Arguments are reordered when forwarded, so callers pass onSelect before trailingContent
     * here.
     */
    constructor(
        startContent: ValidatableField,
        endContent: ValidatableField,
        expanded: Boolean,
        onSelect: (Any?) -> Unit,
        trailingContent: ValidatableField,
    ) : this(0, expanded, startContent, endContent, trailingContent, onSelect)

    constructor(
        startContent: androidx.compose.runtime.internal.ComposableLambda,
        expanded: Boolean,
        endContent: () -> Unit,
        trailingContent: O0_2,
        onSelect: androidx.compose.runtime.internal.ComposableLambda,
    ) : this(1, expanded, startContent, endContent, trailingContent, onSelect)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val rowScope = p1 as a0_2
                val composer = p2 as ComposerImpl
                // Among the bits of mask 0x11, only 16 alone gives false: p3 = 16 passes false,
                // while p3 = 17 or p3 = 0 passes true.
                if (composer.shouldExecute((p3 and 0x11) != 16, p3 as Int and 1)) {
                    val modifier: Modifier = androidx.compose.ui.Modifier
                    renderDoubleInputRow(
                        modifier = modifier,
                        first = startContent as ValidatableField,
                        second = endContent as ValidatableField,
                        useRawValue = expanded,
                        onError = onSelect as Function1<Any?, Unit>,
                        composer = composer,
                        flags = 6,
                    )
                    g_2.d(
                        composer,
                        d_2.o(
                            modifier,
                            (composer.consume(PaddingTokens.cache) as DsPaddings).itemSpacing,
                        ),
                    )
                    renderInputField(
                        modifier = modifier,
                        field = trailingContent as ValidatableField,
                        useRawValue = expanded,
                        onError = onSelect as Function1<Any?, Unit>,
                        composer = composer,
                        flags = 6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val rowScope = p1 as G1_2
                val composer = p2 as ComposerImpl
                var n = p3 as Int
                // Records whether the scope changed so the group can be skipped.
                if (n and 6 == 0) {
                    // Bit 8 picks the comparison: clear uses changed, set uses changedInstance;
                    // the result adds 4 when the scope changed and 2 when it did not.
                    n = n or if ((p3 and 8) == 0) {
                        composer.changed(rowScope)
                    } else {
                        composer.changedInstance(rowScope)
                    }.let { changed -> if (changed) 4 else 2 }
                }
                // Mask 0x13 compared with 18: n = 18 passes false, while n = 4 or n = 2 passes
                // true.
                if (composer.shouldExecute((n and 0x13) != 18, n and 1)) {
                    val menuContent = startContent as androidx.compose.runtime.internal.ComposableLambda
                    // Only the scope bits (mask 0x0E) are forwarded to the start content.
                    menuContent.invoke(rowScope, composer, n and 0x0E)
                    val modifier: Modifier = d_2.f(androidx.compose.ui.Modifier, 0.0f, 320, 1)
                    val monthData = endContent as () -> Unit
                    val menuState = trailingContent as O0_2
                    val itemBuilder = onSelect as androidx.compose.runtime.internal.ComposableLambda
                    val color = (composer.consume(ColorTokens.cache) as DsColors).backgroundSecondary
                    val shape = (composer.consume(ShapeTokens.cache) as DSShape).medium
                    // The scope's change bits are shifted left by three for the callee, e.g. n = 4
                    // gives (4 shl 3) and 0x70 = 32.
                    rowScope.a(
                        expanded,
                        monthData,
                        modifier,
                        menuState,
                        false,
                        shape,
                        color,
                        0,
                        4,
                        itemBuilder,
                        composer,
                        113246592,
                        (n shl 3) and 0x70,
                        528,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
