/*
 * Adapts a composable slot into bottomSheetContent with the stored shape and color. It records
 * whether the slot lambda changed, so recomposition can be skipped.
 */
package bottomsheet

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class SheetContentWrapper(
    private val shape: CornerBasedShape,
    private val color: Long
) :
    (@Composable () -> Unit, Composer, Int) -> Unit {

    override operator fun invoke(function: @Composable () -> Unit, composer: Composer, changed: Int) {
        var flags = changed
        if (changed and 6 == 0) {
            // If the caller gave no change bits, the lambda instance is compared and recorded as 4
            // if changed and 2 if not.
            flags = flags or if (composer.changedInstance(function)) 4 else 2
        }
        if (composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
            // The function's three-bit change group is moved up nine bits. For example, flags 4
            // becomes 4 shl 9 = 0x800, which survives the 0x1c00 mask.
            BottomSheetComponents.bottomSheetContent(
                null,
                shape,
                color,
                function,
                composer,
                (flags shl 9) and 0x1c00
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
