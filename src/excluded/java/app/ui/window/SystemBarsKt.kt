package app.ui.window

import android.view.Window
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

/**
 * Alpha 0x80 is 128 of 255, about half opacity, over a grey with every colour channel at 0x1b
 * (27).
 */
val scrimColor: Int = android.graphics.Color.argb(0x80, 0x1b, 0x1b, 0x1b)

// The effect runs again whenever the window or the dark-theme flag changes.
@Composable
public fun Window.syncWindowBarIcons() {
    val darkTheme = text.theme.providers.current
    // A new sync value is created when either the window or darkTheme changes, and that new value
    // also restarts the effect.
    val sync = remember(this, darkTheme) {
        app.solrezo.MultiCaseLambda(this, darkTheme, 2)
    }
    DisposableEffect(this, darkTheme, sync)
}

// The effect is keyed on the dark-theme flag only.
@Composable
public fun ComponentActivity.syncActivityBarIcons() {
    val darkTheme = text.theme.providers.current
    val sync = remember(this, darkTheme) {
        app.solrezo.MultiCaseLambda(this, darkTheme, 1)
    }
    // The receiver is not a key here, but sync is remembered with it, so a new receiver still
    // yields a new sync and restarts the effect.
    DisposableEffect(darkTheme, sync)
}
