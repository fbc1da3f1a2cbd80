/*
 * The decompiled screens' shrunk package Li: the local of the snackbar host that a scaffold shows
 * messages in. Reading it where no host was provided fails, as the design system's default for it
 * (text.theme.DefaultValueFactory variant 1) says.
 */
package Li

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object SnackbarLocals {
    @JvmField
    val localSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState?> =
        staticCompositionLocalOf { error("No SnackbarHostState provided") }
}
