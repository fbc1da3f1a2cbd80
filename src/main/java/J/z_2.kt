/*
 * Hand-on for the decompiled code's name J.z_2: Column's measure policy. Its Kotlin callers pass the
 * composer explicitly, which a @Composable cannot take there; hands on to
 * androidx.compose.foundation.layout.columnMeasurePolicy.
 */
package J

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.tasks2.ComposerUtils

object z_2 {
    @JvmStatic
    fun a(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ComposerUtils.callFor(composer) { columnMeasurePolicy(vertical, horizontal) }
}
