package buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import text.theme.LocalDsColors

/** Whether a screen's bottom action can be taken now. */
class BottomButtonState(val isEnabled: Boolean)

/**
 * The full-width action at the bottom of a screen, in the brand colour. While [loading] it shows
 * a spinner instead of its [content] and takes no clicks, as while [enabled] is false.
 */
@Composable
fun BottomActionButton(
    state: BottomButtonState?,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    val colors = LocalDsColors.current
    Button(
        onClick = onClick,
        modifier = Modifier.padding(16.dp).fillMaxWidth().height(52.dp),
        enabled = enabled && !loading,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.buttonBackground,
            contentColor = colors.onButton,
            disabledContainerColor = colors.disabledContainer,
            disabledContentColor = colors.disabledContent,
        ),
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(24.dp), color = colors.onButton, strokeWidth = 2.dp)
        } else {
            content()
        }
    }
}
