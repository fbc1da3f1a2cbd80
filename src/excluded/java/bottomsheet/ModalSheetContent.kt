/*
 * Provides the composable content for a modal bottom sheet scope. It first draws the animated
 * sheet using the current visibility value and the duration. It then hosts the caller's content
 * inside SheetContentHost, passing config as that lambda's first argument. It skips its work when
 * the change flags show nothing to redo.
 */
package bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import app.compose.ui.ModalBottomSheetScope
import app.compose.ui.ModalSheetKt

class ModalSheetContent(
    private val duration: Long,
    private val config: BottomSheetConfig,
    private val visibility: MutableState<Boolean>,
    private val content: ComposableLambda
) : (ModalBottomSheetScope, Composer, Int) -> Unit {

    override operator fun invoke(scope: ModalBottomSheetScope, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller left the scope's change bits unset, the scope is compared here.
        // changedInstance is used if bit 8 is set. The result is recorded as 4 if changed and 2 if
        // not.
        if (changed and 6 == 0) {
            val scopeChanged = if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)
            flags = flags or if (scopeChanged) 4 else 2
        }
        // The body runs unless flags masked with 0x13 equal 18. For example, flags 2 still runs,
        // because 2 and 0x13 is 2.
        if (composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
            BottomSheetComponents.animatedSheet(
                null,
                visibility.value,
                duration,
                null,
                null,
                composer,
                0
            )
            // The remembered lambda with a fixed key keeps one wrapper across recompositions. The
            // low change bits of the scope are merged into 0xc08, so flags 4 gives 0xc0c.
            ModalSheetKt.SheetContentHost(
                scope,
                null,
                true,
                rememberComposableLambda(
                    1437409098,
                    true,
                    { innerComposer: Composer, _: Int -> content.invoke(config, innerComposer, 0) },
                    composer
                ),
                composer,
                0xc08 or (flags and 0xe)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
