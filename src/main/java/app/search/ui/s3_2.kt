package app.search.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.tasks2.ComposerUtils

/** The shrunk name of material3's indeterminate CircularProgressIndicator, as the content lambdas call it. */
object s3_2 {
    /** [strokeWidth] in dp; [trackColor] a packed colour (0 = transparent); [strokeCap] 0 butt, 1 round, 2 square. */
    @JvmStatic
    fun a(modifier: Modifier, color: Long, strokeWidth: Int, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int) =
        ComposerUtils.call(composer) {
            CircularProgressIndicator(
                modifier, Color(color.toULong()), strokeWidth.dp, Color(trackColor.toULong()),
                when (strokeCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
            )
        }
}
