package container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import text.theme.LocalDsColors

/** A whole screen on the design system's background; [modifier] (none: the plain one) sizes it. */
@Composable
fun ScreenContainer(modifier: Modifier?, content: @Composable () -> Unit) {
    Box((modifier ?: Modifier).fillMaxSize().background(LocalDsColors.current.backgroundPrimary)) {
        content()
    }
}
