/*
 * Hand-on for the decompiled code's name J.g_2: Spacer and the window-inset paddings of compose
 * foundation-layout; hands on to Spacer, navigationBarsPadding, imePadding and statusBarsPadding.
 */
package J

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.tasks2.ComposerUtils

object g_2 {
    @JvmStatic fun d(composer: Composer, modifier: Modifier) = ComposerUtils.call(composer) { Spacer(modifier) }
    @JvmStatic fun k(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
    @JvmStatic fun n(modifier: Modifier): Modifier = modifier.imePadding()
    @JvmStatic fun o(modifier: Modifier): Modifier = modifier.statusBarsPadding()
}
