package shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import ru.zalrorio.app.R

/**
 * The label of a screen's bottom button; [kind] names the screen (2: the tour checkout, whose
 * button pays for the tour). [onAction] and [state] are the screen's, as its button gets them.
 */
@Suppress("UNUSED_PARAMETER")
fun ButtonContentLambda(kind: Int, onAction: (Any?) -> Unit, state: State<*>): @Composable RowScope.() -> Unit = {
    if (kind == 2) Text(stringResource(R.string.checkout_tour_to_cart))
}
