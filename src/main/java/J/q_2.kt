/*
 * Hand-on for the decompiled code's name J.q_2: Box's measure policy and the empty Box; hands on to
 * androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy and Box(modifier).
 */
package J

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import app.tasks2.ComposerUtils

object q_2 {
    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = ComposerUtils.call(composer) { Box(modifier) }
}
