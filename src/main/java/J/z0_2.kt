/*
 * Hand-on for the decompiled code's name J.z0_2: Row's measure policy. Its Kotlin callers pass the
 * composer explicitly, which a @Composable cannot take there; hands on to
 * androidx.compose.foundation.layout.rowMeasurePolicy.
 */
package J

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.tasks2.ComposerUtils

object z0_2 {
    @JvmStatic
    fun a(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        ComposerUtils.callFor(composer) { rowMeasurePolicy(horizontal, vertical) }
}
