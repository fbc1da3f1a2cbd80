/*
 * Builds chat UI pieces in Compose. They are a rounded message bubble that can show a heading text
 * above caller content, a compact bordered action chip with optional leading and trailing icons,
 * and a LazyList helper that adds a full-width item painted with an appearance's background. All
 * three read shape, padding and typography from the composition-local caches ShapeTokens.cache,
 * PaddingTokens.cache and DSTypography.cache, so they must run inside a composition that provides
 * them. Colours come from the Appearance or ButtonColor argument.
 */
package app.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import button.ButtonColor
import button.ButtonStyle
import com.google.android.gms.internal.measurement.E1_2
import elevation.Elevation
import icon.ClickableIcon
import icon.IconSize
import icons.IconAsset
import text.theme.DSTypography
import text.theme.PaddingTokens
import text.theme.ShapeTokens

object ChatComposables {
    @Composable
    fun MessageBubble(
        modifier: Modifier,
        text: String? = null,
        showAvatar: Boolean,
        appearance: Appearance = Appearance.Primary,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The extraLarge shape is used both for clipping and, when an avatar is shown, as the
        // shape argument to E1_2.n, so both work from one outline.
        val shape = ShapeTokens.cache.current.extraLarge

        // Computed once for this composition slot with no keys, so the showAvatar value seen on
        // first composition decides whether E1_2.n is applied with Elevation.S and the shape.
        val baseModifier = remember {
            if (showAvatar) {
                E1_2.n(Modifier, Elevation.S, shape)
            } else {
                Modifier
            }
        }

        val paddingTokens = PaddingTokens.cache.current

        // baseModifier is applied before clip, then the background is painted inside the clipped
        // shape, and padding comes last so the content sits extraLarge inside the coloured area.
        val combinedModifier = modifier
            .fillMaxWidth()
            .then(baseModifier)
            .clip(shape)
            .background(appearance.backgroundColor())
            .padding(paddingTokens.extraLarge)

        Column(
            modifier = combinedModifier,
            verticalArrangement = Arrangement.spacedBy(paddingTokens.large),
        ) {
            // A null text skips the heading, so no large-spacing gap appears above the content.
            if (text != null) {
                Text(
                    text = text,
                    color = appearance.contentColor(),
                    style = DSTypography.cache.current.body.emphasized,
                )
            }
            content()
        }
    }

    @Composable
    fun ActionButton(
        modifier: Modifier = Modifier,
        text: String,
        first: ButtonStyle,
        color: ButtonColor,
        second: IconAsset? = null,
        third: IconAsset? = null,
        onClick: (() -> Unit)? = null,
    ) {
        // Both colour sets are read on every composition, but the chosen one is only re-picked
        // when color or first changes; any style other than Primary uses the secondary colours.
        val primaryColors = color.primaryColors()
        val secondaryColors = color.secondaryColors()
        val colors by remember(color, first) {
            mutableStateOf(if (first != ButtonStyle.Primary) secondaryColors else primaryColors)
        }

        val shapes = ShapeTokens.cache.current
        val paddingTokens = PaddingTokens.cache.current

        Row(
            modifier = modifier
                .heightIn(min = 24.dp)
                .clip(shapes.medium)
                .border(1.dp, colors.border, shapes.medium)
                .background(colors.background)
                .padding(horizontal = paddingTokens.small, vertical = paddingTokens.extraSmall),
            horizontalArrangement = Arrangement.spacedBy(paddingTokens.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading icon is only decorative: it is disabled and its click handler does
            // nothing.
            if (second != null) {
                ClickableIcon(
                    icon = second,
                    size = IconSize.S,
                    tint = colors.content,
                    enabled = false,
                    onClick = {},
                )
            }
            Text(
                text = text,
                color = colors.content,
                style = DSTypography.cache.current.label.regular.small,
            )
            // Only the trailing icon carries onClick, and it is disabled when onClick is null;
            // without a third icon the callback has no way to fire.
            if (third != null) {
                ClickableIcon(
                    icon = third,
                    size = IconSize.S,
                    tint = colors.content,
                    enabled = onClick != null,
                    onClick = { onClick?.invoke() },
                )
            }
        }
    }

    /**
     * Each call adds exactly one LazyList item with no key, wrapping content in a full-width
     * column filled with the appearance's background, with no clip or padding.
     */
    fun LazyListScope.addItem(
        appearance: Appearance,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appearance.backgroundColor()),
            ) {
                content()
            }
        }
    }
}
