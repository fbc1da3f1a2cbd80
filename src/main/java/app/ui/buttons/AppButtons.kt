package app.ui.buttons

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.components.AppIcon
import dev.icerock.moko.resources.ImageResource

/** The filled main action of a screen. */
@Composable
fun PrimaryButton(modifier: Modifier, onClick: () -> Unit, text: String, shape: Shape = ButtonDefaults.shape) {
    Button(onClick, modifier.height(52.dp), shape = shape) { Text(text) }
}

/**
 * The outlined second action; while [isLoading] it shows a spinner instead of its text and takes
 * no clicks. [icon] goes before the text.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier,
    onClick: () -> Unit,
    isLoading: Boolean,
    text: String,
    icon: ImageResource?,
    shape: Shape?,
) {
    OutlinedButton(onClick, modifier.height(52.dp), enabled = !isLoading, shape = shape ?: ButtonDefaults.outlinedShape) {
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(20.dp))
        } else {
            if (icon != null) AppIcon(Modifier.size(20.dp), icon, ButtonDefaults.outlinedButtonColors().contentColor)
            Text(text)
        }
    }
}
