package androidx.compose.foundation

import androidx.compose.runtime.Composer
import app.tasks2.ComposerUtils

/** Compose's overscroll effect, remembered, under the shrunk name the decompiled code calls it by. */
object e_2 {
    @JvmStatic
    fun b(composer: Composer): OverscrollEffect? = ComposerUtils.callFor(composer) { rememberOverscrollEffect() }
}
