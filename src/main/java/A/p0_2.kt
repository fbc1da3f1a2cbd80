/*
 * Hand-on for the decompiled code's name A.p0_2: a(color, animationSpec, label, composer, changed,
 * defaults) is animateColorAsState, a @Composable its Kotlin callers call with the composer explicitly,
 * with the colour as a raw Long. Hands on to androidx.compose.animation.animateColorAsState.
 */
package A

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.tasks2.ComposerUtils

object p0_2 {
    @JvmStatic
    fun a(color: Long, animationSpec: AnimationSpec<Color>?, label: String?, composer: Composer, changed: Int, defaults: Int): State<Color> =
        ComposerUtils.callFor(composer) {
            animateColorAsState(
                Color(color.toULong()),
                if (defaults and 2 == 0 && animationSpec != null) animationSpec else spring(),
                if (defaults and 4 == 0 && label != null) label else "ColorAnimation",
            )
        }
}
