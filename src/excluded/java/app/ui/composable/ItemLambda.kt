/*
 * Draws one end cap of a rounded section inside a LazyList item. It is constructed with an
 * Appearance and a variant, then invoked as a composable with the item scope, which it does not
 * use. Variant 0 draws an empty column with extraLarge top corners and square bottom corners, and
 * any other value draws a spacer with square top and rounded bottom. Both caps paint the
 * appearance's background and are PaddingTokens.large tall.
 */
package app.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import text.theme.PaddingTokens
import text.theme.ShapeTokens

// Variant 0 draws the top-rounded edge of a section, any other value the bottom-rounded edge.
class ItemLambda(private val colorProvider: Appearance, private val variant: Int) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (variant == 0) {
            // Copies extraLarge with the bottom corners zeroed, so this cap rounds only on top.
            val shape = ShapeTokens.cache.current.extraLarge.copy(
                bottomEnd = CornerSize(0.dp),
                bottomStart = CornerSize(0.dp),
            )
            // remember with a constant key always yields plain Modifier, so then(remembered) adds
            // nothing.
            val remembered = remember(false) { Modifier }

            val paddingTokens = PaddingTokens.cache.current
            val pd = paddingTokens.large
            val modifier = Modifier.fillMaxWidth().then(remembered)

            // The column has no children, so its height is just the large top padding, which
            // heightIn also sets as its minimum; the horizontal padding does not change it.
            Column(
                modifier = modifier
                    .heightIn(min = pd)
                    .clip(shape)
                    .background(this.colorProvider.backgroundColor())
                    .padding(horizontal = paddingTokens.extraLarge)
                    .padding(top = pd),
            ) {
            }

            // The early return stops the bottom-cap branch from also running for variant 0.
            return
        }

        // Mirrors the top cap: the top corners are squared so only the bottom rounds.
        val shape = ShapeTokens.cache.current.extraLarge.copy(
            topStart = CornerSize(0.dp),
            topEnd = CornerSize(0.dp),
        )
        val remembered = remember(false) { Modifier }

        val paddingTokens = PaddingTokens.cache.current
        val pd = paddingTokens.large

        // A fixed height of large makes the bottom cap match the top cap's height.
        val modifier = Modifier.fillMaxWidth().height(pd).then(remembered)

        Spacer(
            modifier = modifier
                .clip(shape)
                .background(this.colorProvider.backgroundColor())
        )
    }

}
