/*
 * Paints a scrollbar thumb over a list and supplies the lambdas that call the scrollbar
 * composables again. b_2 wraps the content in a full-size Box and, after the content is drawn,
 * paints a grey rectangle. Its position and height are fractions of the box height read from the
 * Q6.q_2 state. c_2 and g_2 each call an AndroidUtils composable again with their stored
 * arguments, setting the low bit of the stored changed flags first.
 */
package Ai

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.helpers.AndroidUtils
import app.tasks2.ComposerUtils

/* The design system's scrollbar (app.helpers.AndroidUtils.lazyListScrollbar) under the shrunk names it uses. */

/** Scrollbar defaults: [a_5] is the thumb's thickness in dp. */
object f_2 {
    @JvmField
    val a_5: Float = 4f
}

/**
 * The scrollbar's body: the list ([content]) with the thumb drawn over its end edge, [endPadding] dp in; with
 * [autoHide] the thumb shows only while the list scrolls.
 */
class b_2(
    private val state: Q6.q_2?,
    private val endPadding: Float,
    private val content: ComposableLambda?,
    private val thickness: Float,
    private val autoHide: Boolean,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the two low bits equal 2 and the composer is skipping: changed = 2
        // skips, while 0, 1 and 3 always recompose.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ComposerUtils.call(composer) { Body() }
    }

    @Composable
    private fun Body() {
        Box(Modifier.fillMaxSize().drawWithContent {
            drawContent()
            // With no state only the content is drawn.
            val scrollbar = state ?: return@drawWithContent
            // With autoHide the thumb disappears as soon as the state stops reporting scrolling.
            if (autoHide && !scrollbar.isScrolling) return@drawWithContent
            val width = thickness.dp.toPx()
            // At density 2 on a 400×1000 px box, with thickness 4 and endPadding 2, the thumb is 8
            // px wide with left edge at 388; thumbStart 0.25 and thumbSize 0.1 give top 250 and
            // height 100.
            drawRect(
                Color.Gray,
                topLeft = Offset(size.width - width - endPadding.dp.toPx(), scrollbar.thumbStart * size.height),
                size = Size(width, scrollbar.thumbSize * size.height)
            )
        }) {
            // A null content leaves the Box empty; content always receives 0 as its changed flags.
            content?.invoke(currentComposer, 0)
        }
    }
}

/** The restart of app.helpers.AndroidUtils.scrollbarLayout. */
class c_2(
    private val modifier: Modifier?,
    private val state: Q6.q_2?,
    private val thickness: Float,
    private val endPadding: Float,
    private val autoHide: Boolean,
    private val content: ComposableLambda?,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The incoming flags are ignored; changed or 1 sets bit 0 before updateChangedFlags, for
        // example 4 becomes 5.
        AndroidUtils.scrollbarLayout(modifier, state, thickness, endPadding, autoHide, content, composer, updateChangedFlags(changed or 1))
    }
}

/** The restart of app.helpers.AndroidUtils.lazyListScrollbar. */
class g_2(
    private val state: L.C_2,
    private val thickness: Float,
    private val endPadding: Float,
    private val enabled: Boolean,
    private val autoHide: Boolean,
    private val content: ComposableLambda,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Only changed is altered; defaults goes through exactly as stored.
        AndroidUtils.lazyListScrollbar(state, thickness, endPadding, enabled, autoHide, content, composer, updateChangedFlags(changed or 1), defaults)
    }
}
