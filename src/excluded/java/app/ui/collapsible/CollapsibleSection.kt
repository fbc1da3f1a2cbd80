/*
 * Draws a disclosure header whose chevron and title toggle a block of content, and a single-line
 * text row with slots and an optional dashed underline. CollapsibleSection never changes its own
 * expanded state: it reports every header or chevron click through onChangeExpandedStateClick, and
 * the caller must pass a new expanded value back for the chevron to turn and the content to show
 * or hide. Both composables draw the dashed line the same way, as a baseline-aligned Spacer that
 * fills the width left over after the text.
 */
package app.ui.collapsible

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.iconbutton.DsIconButton
import app.ui.icons.DsIcons
import app.ui.window.dsUnderlineDash
import text.theme.LocalDsColors
import text.theme.LocalDsSpacing
import text.theme.LocalDsTypography

/**
 * A collapsible section: a clickable header with a chevron that rotates with the
 * expanded state, followed by animated content shown while expanded.
 *
 * @param modifier modifier for the outer Column
 * @param title the text title to display
 * @param expanded whether the section is expanded
 * @param icon size of the chevron button
 * @param enabled whether the expanded content is indented by the chevron width
 * @param showDivider whether to draw a dashed underline after the title
 * @param onChangeExpandedStateClick invoked when the header or the chevron is clicked
 * @param regionHeader optional content rendered at the end of the header row
 * @param content the expanded content
 */
@Composable
fun CollapsibleSection(
    modifier: Modifier,
    title: String,
    expanded: Boolean,
    icon: CollapsibleIconSize,
    enabled: Boolean,
    showDivider: Boolean,
    onChangeExpandedStateClick: () -> Unit,
    regionHeader: (@Composable RowScope.() -> Unit)?,
    content: @Composable () -> Unit
) {
    // The header always uses the S size.
    val iconSize = CollapsibleIconSize.S
    // Animates between 0 and 90 degrees, so the chevron turns a quarter turn when expanded and
    // turns back when collapsed, rather than jumping.
    val rotation by
        animateFloatAsState(
            targetValue = if (expanded) 90f else 0f,
            label = "collapse_chevron_rotation"
        )
    // The small spacing is used for the gaps between header items and is also part of the content
    // indent below.
    val spacing = LocalDsSpacing.current.small
    // When enabled, the content is indented by the chevron button width plus one gap, so it starts
    // under the title text. For example, a 24.dp button and 8.dp spacing give a 32.dp indent. When
    // not enabled, the indent is 0.dp.
    val contentStartPadding by remember {
        mutableStateOf(if (enabled) iconSize.iconButtonSize.size + spacing else 0.dp)
    }

    // The header row is clickable without a ripple, because indication is null. A click anywhere
    // on it calls the same callback as the chevron button.
    Column(modifier = modifier.fillMaxWidth()) {
        // Header row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = onChangeExpandedStateClick,
                ),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes this inner row take all the width left after the regionHeader row,
            // so the header slot is pushed to the end.
            Row(
                modifier = Modifier.weight(1f, fill = true),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Its onClick duplicates the row's click handler, so tapping the chevron has the
                // same effect as tapping anywhere else on the header.
                DsIconButton(
                    modifier = Modifier.rotate(rotation),
                    icon = DsIcons.ChevronRight,
                    size = iconSize.iconButtonSize,
                    tint = LocalDsColors.current.textSecondary,
                    enabled = true,
                    contentDescription = null,
                    onClick = onChangeExpandedStateClick,
                )
                Text(
                    text = title,
                    color = LocalDsColors.current.textPrimary,
                    style = LocalDsTypography.current.body.medium.regular,
                )
                // The Spacer fills the width left after the chevron and title. It is aligned to
                // the title's baseline and shifted down by 1.dp, so the dashed line sits just
                // under the text.
                if (showDivider) {
                    Spacer(
                        modifier = Modifier
                            .alignByBaseline()
                            .fillMaxWidth()
                            .offset { IntOffset(0, 1.dp.roundToPx()) }
                            .dsUnderlineDash(color = LocalDsColors.current.divider),
                    )
                }
            }
            // This row is sized to its content, so when regionHeader is null it is empty and the
            // title row gets almost all the width.
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalDsSpacing.current.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The slot is called with this RowScope, so its content can use row modifiers such
                // as weight or alignByBaseline.
                regionHeader?.invoke(this)
            }
        }
        // The gap between the header and the content is animated with the same enter and exit
        // effects, so it grows and collapses together with the content.
        AnimatedVisibility(
            visible = expanded,
            modifier = Modifier.fillMaxWidth(),
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            Spacer(modifier = Modifier.height(LocalDsSpacing.current.small))
        }
        // The start padding is applied outside the animation, so the indent stays fixed while the
        // content expands or shrinks.
        AnimatedVisibility(
            visible = expanded,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = contentStartPadding),
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            content()
        }
    }
}

/**
 * Single-line text between optional leading and trailing slots, optionally followed by
 * a dashed underline, with an optional end slot.
 */
@Composable
fun UnderlinableText(
    text: String,
    color: Color = LocalDsColors.current.textSecondary,
    isEnabled: Boolean,
    leading: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    end: (@Composable RowScope.() -> Unit)?
) {
    // The IntrinsicSize.Min height gives the row a bounded height equal to its tallest child. This
    // lets the end row's fillMaxHeight match the text row instead of being unbounded.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(LocalDsSpacing.current.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .weight(1f, fill = true),
            horizontalArrangement = Arrangement.spacedBy(LocalDsSpacing.current.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leading?.invoke(this)
            // The text is limited to one line and ends with an ellipsis when too long. Font
            // padding is included, which affects its height and so where the baseline-aligned
            // underline falls.
            Text(
                text = text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalDsTypography.current.body.small.regular.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = true),
                ),
            )
            trailing?.invoke(this)
            // isEnabled only controls the dashed underline. The text and all slots are drawn
            // either way.
            if (isEnabled) {
                Spacer(
                    modifier = Modifier
                        .alignByBaseline()
                        .fillMaxWidth()
                        .offset { IntOffset(0, 1.dp.roundToPx()) }
                        .dsUnderlineDash(color = LocalDsColors.current.divider),
                )
            }
        }
        // The end slot stretches to the row's intrinsic height and is centred vertically inside
        // it.
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(LocalDsSpacing.current.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            end?.invoke(this)
        }
    }
}
