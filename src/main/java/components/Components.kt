/*
 * Lets code that holds an explicit composer draw two composables through ComposerUtils.call: an
 * image and a horizontal pager built on a lazy row. Null arguments fall back to Compose's
 * defaults.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.tasks2.ComposerUtils
import gestures.DecayFlingBehavior
import io.intercom.android.sdk.m5.conversation.ui.components.composer.g_2
import pager.PageLayoutPolicy

/** Composables the decompiled code calls with its composer. */
object Components {

    /** Compose's image of [painter]. */
    @JvmStatic
    fun image(
        painter: Painter, description: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
    ) {
        ComposerUtils.call(composer) {
            // Bit 32 of defaults marks alpha as left at its default, so 1f is drawn instead of the
            // passed alpha. A null alignment becomes Center and a null scale becomes Fit.
            Image(
                painter, description, modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
                if (defaults and 32 != 0) 1f else alpha, colorFilter
            )
        }
    }

    /** The pager: its pages side by side in a lazy row, [spacing] dp apart. */
    @JvmStatic
    fun pager(
        listState: LazyListState?, policy: PageLayoutPolicy, modifier: Modifier?, padding: PaddingValues,
        fling: DecayFlingBehavior?, userScroll: Boolean, overscroll: OverscrollEffect?, scrollValue: Float,
        spacing: Float, pages: g_2, composer: Composer, changed: Int, changed1: Int
    ) {
        ComposerUtils.call(composer) {
            // A null list state is replaced by one remembered in this composition, and a null
            // fling by the scrollable default. Spacing is read as dp, so 8f gives 8.dp gaps.
            LazyRow(
                modifier = modifier ?: Modifier,
                state = listState ?: androidx.compose.foundation.lazy.rememberLazyListState(),
                contentPadding = padding,
                horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                flingBehavior = fling ?: ScrollableDefaults.flingBehavior(),
                userScrollEnabled = userScroll,
                overscrollEffect = overscroll
            ) {
                // One item per page of the policy's layout state. Each item asks pages for its
                // content at that index with the current composer.
                items(policy.layout.state.pageCount) { index -> pages.page(index, currentComposer) }
            }
        }
    }
}
