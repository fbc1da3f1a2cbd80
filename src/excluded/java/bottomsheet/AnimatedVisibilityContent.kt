/*
 * Renders a Box filled with the stored color as the content lambda of an AnimatedVisibility scope.
 * Each branch of mode builds the same modifier: a_2.g applied to d_2.c with 2, then a rectangular
 * background in color.
 */
package bottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

class AnimatedVisibilityContent(
    private val color: Color,
    private val mode: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    /**
     * The scope argument is not read, and the Box always gets 0 as its changed flags.
     */
    override operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val modifier = androidx.compose.foundation.a_2.g(androidx.compose.foundation.layout.d_2.c, 2)
                    .background(color, RectangleShape)
                Box(modifier.then(Modifier), composer, 0)
            }
            else -> {
                val modifier = androidx.compose.foundation.a_2.g(androidx.compose.foundation.layout.d_2.c, 2)
                    .background(color, RectangleShape)
                Box(modifier.then(Modifier), composer, 0)
            }
        }
    }
}
