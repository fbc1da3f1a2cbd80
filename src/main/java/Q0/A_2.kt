package Q0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

/** Compose's pointer-input modifier under the shrunk name the decompiled code calls it by. */
object A_2 {
    /** The modifier that runs [handler] on pointer input, restarted when [key] changes. */
    @JvmStatic
    fun b(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = modifier.pointerInput(key, handler)
}
