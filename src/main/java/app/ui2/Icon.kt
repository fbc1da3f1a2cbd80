package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.tasks2.ComposerUtils

/** An empty box of the modifier's size (foundation's Spacer), under the name the outlined helpers call. */
object Icon {
    @JvmStatic
    fun render(composer: Composer, modifier: Modifier) = ComposerUtils.call(composer) { Spacer(modifier) }
}
