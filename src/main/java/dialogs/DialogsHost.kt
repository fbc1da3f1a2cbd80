package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.StateFlow

/** Shows the dialog a screen's view model holds in [dialogs] (none while it holds null). */
@Composable
fun DialogsHost(dialogs: StateFlow<(@Composable () -> Unit)?>) {
    val dialog by dialogs.collectAsState()
    dialog?.invoke()
}
