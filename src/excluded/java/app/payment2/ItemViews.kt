/*
 * Draws selectable rows. ItemCard maps a ButtonState's title and subtitle onto ItemLabel, which
 * lays out an optional icon, a title with an optional second line, and optional trailing content
 * in one clickable, shaped row. Text styles, padding and minimum height come from ButtonSize.
 * Colours, shape and gaps come from the theme composition locals.
 */
package app.payment2

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import ui.draw.ButtonSize
import ui.draw.ButtonState
import theme.LocalDsColors
import theme.LocalDsShapes
import theme.LocalDsSpacing

/**
 * Passes textPrimary positionally as containerColor, which ItemLabel uses for the title text, and
 * allows no trailing content.
 */
@Composable
internal fun ItemCard(
    modifier: Modifier = Modifier,
    item: ButtonState,
    size: ButtonSize,
    isSelected: Boolean = false,
    isEnabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    ItemLabel(
        modifier,
        text = item.title,
        subText = item.subtitle,
        size,
        LocalDsColors.current.textPrimary,
        isSelected = isSelected,
        isEnabled = isEnabled,
        iconContent = content,
        trailingContent = null,
        onClick = onClick,
    )
}

/**
 * containerColor colours the title and contentColor the subtitle; neither is the row background,
 * which follows the selection state.
 */
@Composable
internal fun ItemLabel(
    modifier: Modifier = Modifier,
    text: String,
    subText: String = "",
    size: ButtonSize,
    containerColor: Color = LocalDsColors.current.textPrimary,
    contentColor: Color = LocalDsColors.current.textSecondary,
    isSelected: Boolean,
    isEnabled: Boolean,
    iconContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // Background fades between the selected and the normal surface colour
    val backgroundColor by animateColorAsState(
        if (isSelected) LocalDsColors.current.surfaceSelected else LocalDsColors.current.surface,
        label = "",
    )
    // Remembered so the ripple keeps the same interaction state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before background and clickable, so both the fill and the ripple take the button
    // shape. Padding comes last, so the clickable area includes it. heightIn keeps the row at
    // least size.minHeight tall.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = size.minHeight)
            .clip(LocalDsShapes.current.button)
            .background(backgroundColor)
            .clickable(interactionSource, ripple(), enabled = isEnabled, onClick = onClick)
            .padding(size.contentPadding()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The gap is added only after an icon, so without one the text starts flush.
        if (iconContent != null) {
            iconContent()
            Spacer(Modifier.width(LocalDsSpacing.current.iconGap))
        }
        // Weight 1f gives the text all the width left after the icon and trailing content, which
        // pushes trailing content to the end.
        Column(Modifier.weight(1f)) {
            Text(
                text = text,
                modifier = Modifier,
                color = containerColor,
                textAlign = TextAlign.Start,
                style = size.textStyle(),
            )
            // An empty subText, the default, leaves the title line alone.
            if (subText.isNotEmpty()) {
                Text(
                    text = subText,
                    modifier = Modifier,
                    color = contentColor,
                    textAlign = TextAlign.Start,
                    style = size.subTextStyle(),
                )
            }
        }
        if (trailingContent != null) {
            Spacer(Modifier.width(LocalDsSpacing.current.iconGap))
            trailingContent()
        }
    }
}
