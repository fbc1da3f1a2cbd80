/*
 * Shows a modal progress dialog holding a spinner and, if given, a line of text.
 */
package app.ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** A small dialog with a spinner and, when given, a text. */
@Composable
fun ProgressDialog(text: String?, onDismissRequest: () -> Unit) {
    // Back or an outside tap only calls onDismissRequest. The dialog stays until the caller stops
    // composing it.
    Dialog(onDismissRequest) {
        // The background comes before the padding, so the 24 dp inset lies inside the white
        // rounded card.
        Row(
            Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator()
            // A null text leaves just the spinner, but an empty string still adds an empty Text.
            if (text != null) Text(text)
        }
    }
}
