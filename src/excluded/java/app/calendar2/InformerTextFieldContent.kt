/*
 * Supplies the trailing content of an informer text field: a row with the informer icon at size M,
 * tinted with the scope's icon colour. Tapping it runs an IconClickAction built from onClick and
 * the keyboard controller, remembered until either of these changes.
 */
package app.calendar2

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.resources.AppResources
import app.ui.image.ClickableImage
import app.ui.image.ComponentSize
import app.ui.informer.InformerTextFieldDefaults
import app.ui.informer.InformerTextFieldScope
import app.ui.textfield.IconClickAction

internal class InformerTextFieldContent(
    private val isError: Boolean,
    private val isEnabled: Boolean,
    private val onClick: () -> Unit,
    private val keyboardController: SoftwareKeyboardController
) : @Composable (InformerTextFieldScope) -> Unit {
    @Composable
    override fun invoke(scope: InformerTextFieldScope) {
        Row {
            val icon = AppResources.informerIcon
            val tint = scope.colors.iconColor
            InformerTextFieldDefaults.iconStyle.resolve()
            val size = ComponentSize.M
            // The icon reacts to taps only when the field shows an error and is not enabled.
            val iconEnabled = isError && !isEnabled
            val onIconClick = remember(onClick, keyboardController) {
                IconClickAction(onClick, keyboardController)
            }
            ClickableImage(
                icon = icon,
                size = size,
                tint = tint,
                enabled = iconEnabled,
                onClick = onIconClick
            )
        }
    }
}
