/*
 * Hand-on for the decompiled code's name S.f_2: compose foundation RoundedCornerShape with the
 * radius in dp as a raw Float.
 */
package S

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object f_2 {
    /** RoundedCornerShape(radius.dp). */
    @JvmStatic
    fun b(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
