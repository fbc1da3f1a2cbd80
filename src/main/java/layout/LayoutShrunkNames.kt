package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.tasks2.ComposerUtils

/* Compose's layout pieces under the shrunk names app.util2.AppUtils uses. */

typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues

/** An arrangement with a fixed gap between items. */
typealias SpacedArrangement = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical

/** Default arrangements. */
object Arrangements {
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
}

/** Compose's box, called with the caller's composer. */
object Boxes {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun box(modifier: Modifier, alignment: Alignment, propagateMinConstraints: Boolean, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        ComposerUtils.call(composer) {
            Box(modifier, alignment, propagateMinConstraints) {
                (content as Function3<BoxScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
            }
        }
    }
}
