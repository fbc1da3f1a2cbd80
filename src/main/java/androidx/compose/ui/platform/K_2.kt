/*
 * Hand-on for the decompiled code's name androidx.compose.ui.platform.K_2: L(modifier, tag) is
 * Modifier.testTag and I(composer) rememberNestedScrollInteropConnection (a @Composable its Kotlin
 * callers call with the composer explicitly).
 */
package androidx.compose.ui.platform

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import app.tasks2.ComposerUtils

object K_2 {
    @JvmStatic fun L(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    @JvmStatic fun I(composer: Composer): NestedScrollConnection =
        ComposerUtils.callFor(composer) { rememberNestedScrollInteropConnection() }
}
