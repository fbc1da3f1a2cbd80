package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import text.theme.DSTheme

/** The app's theme for a Compose screen: Material 3 with the design system's values. */
@Composable
fun ProvideAppTheme(content: @Composable () -> Unit) {
    MaterialTheme {
        DSTheme(content)
    }
}
