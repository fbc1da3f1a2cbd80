/*
 * Adapts a slot taking (`Composer`, changed) to the four-argument form used for `NetworkImage`'s
 * error and loading lambdas. Scope and state are cast but not passed on.
 */
package app.ui.image

import a6.u
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * `kind` 0 casts the state to `a6.d_2`; any other value casts it to `a6.e_2`.
 */
class SlotContentWrapper(
    @JvmField val kind: Int,
    @JvmField val content: (Composer, Int) -> Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val kind = this.kind
        // A `p0` that is not a `u` throws here, even though its value is never used afterwards.
        val scope = p0 as u
        when (kind) {
            0 -> {
                val state = p1 as a6.d_2
                val composer = p2 as Composer
                val changed = p3 as Int
                // Runs unless bit 7 of `changed` is set and bit 0 is clear. For example, 128
                // skips, while 129 and 0 run the slot with `changed` 0.
                val changedFlag = (changed and 0x81) != 128
                val dirty = changed and 1
                val baseComposer = composer as ComposerImpl
                if (baseComposer.shouldExecute(changedFlag, dirty)) {
                    content.invoke(baseComposer, 0)
                } else {
                    baseComposer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val state = p1 as a6.e_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val changedFlag = (changed and 0x81) != 128
                val dirty = changed and 1
                val baseComposer = composer as ComposerImpl
                if (baseComposer.shouldExecute(changedFlag, dirty)) {
                    content.invoke(baseComposer, 0)
                } else {
                    baseComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
