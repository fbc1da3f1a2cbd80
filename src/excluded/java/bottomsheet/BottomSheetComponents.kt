/*
 * Draws a stack of modal bottom sheets over a screen, plus the shared pieces used inside them:
 * title rows, list and selectable items, buttons, a search field, a drag handle and a scrim.
 * bottomSheetLayout wraps each entry in sheetContainer and hands it to sheetLayout, which reads
 * the entries and expanded flag from BottomSheetState's holder and gives each entry its own sheet
 * state. Each sheet starts hidden, animates to expanded when first composed, and hides again when
 * the holder's expanded flag turns false while it is the last entry. Dismiss requests from a sheet
 * go back through state.dismiss().
 */
package bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import icons.AppIcon
import org.jetbrains.compose.resources.stringResource
import resources.Res
import app.compose.ui.ModalSheet
import sheets.SheetDetent
import sheets.SheetProperties
import sheets.rememberSheetState
import textfield.HintTextField
import textfield.defaults.textFieldColors
import theme.LocalAppColors
import theme.LocalAppShapes
import theme.LocalAppTypography
import theme.Palette

@Composable
fun sheetLayout(
    modifier: Modifier,
    state: BottomSheetState,
    scrimColor: Color,
    content: @Composable () -> Unit,
    bottomSheet: @Composable (BottomSheetEntry) -> Unit
) {
    // Both values are read through .value inside the composition, so a change to the entry list or
    // the expanded flag recomposes this layout.
    val entries = state.holder.entries
    val expanded = state.holder.expanded
    Box(modifier = modifier.fillMaxSize()) {
        // The screen content is drawn first, so every sheet and its scrim sit above it, and later
        // entries stack above earlier ones.
        content()
        // Remembered sheet state here is tied to each entry's position in the loop, so index 0
        // always gets the first slot's state.
        entries.value.forEachIndexed { index, entry ->
            val sheetState = rememberSheetState(
                SheetDetent.Hidden,
                listOf(SheetDetent.Hidden, SheetDetent.Expanded),
                { 100.dp },
                { distance -> distance / 2 },
                { detent -> entry.confirmDetentChange(detent) }
            )
            // A sheet counts as shown while neither its current nor its target detent is hidden.
            val isShown = rememberUpdatedState(
                sheetState.currentDetent != SheetDetent.Hidden && sheetState.targetDetent != SheetDetent.Hidden
            )
            // Keyed on Unit, this runs once when the entry first appears, giving each new sheet
            // its slide-up from Hidden to Expanded.
            LaunchedEffect(Unit) {
                sheetState.animateTo(SheetDetent.Expanded)
            }
            // Only the topmost sheet hides when expanded turns false: with three entries, index 2
            // animates to Hidden while indices 0 and 1 stay expanded. Keying on the list too
            // reruns the check when entries change.
            LaunchedEffect(index, expanded.value, entries.value) {
                if (!expanded.value && index == entries.value.lastIndex) {
                    sheetState.animateTo(SheetDetent.Hidden)
                }
            }
            // The key never changes, so the same properties object is kept across recompositions.
            val properties = remember(true) { SheetProperties(true, true) }
            ModalSheet(
                sheetState,
                properties,
                { state.dismiss() }
            ) {
                // The scrim is drawn before the entry's content inside the sheet, and fades out as
                // soon as the current or target detent becomes Hidden.
                scrim(visible = isShown.value, color = scrimColor)
                bottomSheet(entry)
            }
        }
    }
}

@Composable
fun sheetContainer(
    modifier: Modifier = Modifier,
    sheetShape: CornerBasedShape,
    color: Color,
    content: @Composable () -> Unit
) {
    // Status bar and cutout padding come before clip and background, so the coloured, rounded
    // surface starts below them; navigation bar padding comes after background, so the colour
    // extends beneath the navigation bar while the content is inset above it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .displayCutoutPadding()
            .clip(sheetShape)
            .background(color)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every sheet gets a drag handle and a fixed 16dp gap above its content.
        dragHandle()
        Spacer(modifier = Modifier.height(16.dp))
        content()
    }
}

@Composable
fun actionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Padding follows the background, so the gradient covers the full 20dp margin around the
    // button; the gradient runs between the 10% and 90% points of the box height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Brush.verticalGradient(0.1f to Palette.GradientStart, 0.9f to Palette.GradientEnd))
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label is always the apply string; only enabled and onClick vary per caller.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            enabled = enabled,
            text = stringResource(Res.string.bottom_sheet_apply),
            shape = LocalAppShapes.current.medium
        )
    }
}

@Composable
fun divider(modifier: Modifier = Modifier) {
    // The 16dp vertical padding lies outside the 1dp line, so each divider takes 33dp of height.
    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        thickness = 1.dp,
        color = LocalAppColors.current.outline
    )
}

@Composable
fun listItem(
    title: String,
    text: String,
    iconPainter: Painter,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Clicks give no ripple because indication is null, and the whole row ignores clicks when
    // enabled is false.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // Remembered per title, so the uppercase copy is only rebuilt when the title string
            // changes.
            val upperTitle by remember(title) { mutableStateOf(title.uppercase()) }
            Text(
                text = upperTitle,
                style = LocalAppTypography.current.caption.copy(color = Palette.TextSubtle, letterSpacing = 2.sp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The body text is kept to one line and cut with an ellipsis when too long.
            Text(
                text = text,
                color = LocalAppColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.body.copy(fontSize = 16.sp)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The icon tint fades between the selected and outline colours instead of switching at
        // once.
        val tint by animateColorAsState(
            if (selected) LocalAppColors.current.iconSelected else LocalAppColors.current.outline
        )
        // As a weighted child the icon is measured after the text column and takes at most the
        // width left over, up to its 32dp size.
        Icon(
            painter = iconPainter,
            contentDescription = "bottom_sheet_filter_button_icon",
            modifier = Modifier.weight(1f, fill = false).size(32.dp),
            tint = tint
        )
    }
}

@Composable
fun selectableItem(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null
) {
    // Background colour animates between the selected and surface colours whenever selected flips.
    val backgroundColor by animateColorAsState(
        if (selected) LocalAppColors.current.selectedBackground else LocalAppColors.current.surface
    )
    // The shape clip is applied before background and clickable, so the colour is rounded; padding
    // comes last, so the 8dp margin is also clickable. The row is at least 36dp tall.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 36.dp)
            .clip(LocalAppShapes.current.medium)
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Width of the leading slot, so the content below lines up with the text.
            var leadingWidth by remember { mutableStateOf(0) }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Measured in pixels; with no leading slot the box is empty and the width
                    // stays 0.
                    Box(modifier = Modifier.onSizeChanged { leadingWidth = it.width }) {
                        if (leading != null) {
                            Row {
                                leading()
                                // The 8dp gap is part of the measured leading width, so it is only
                                // added when a leading slot exists.
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                    // The text takes the space left by the weighted row, so long text pushes
                    // against the trailing slot rather than over it.
                    Text(
                        text = text,
                        modifier = Modifier.alignByBaseline(),
                        color = LocalAppColors.current.textSecondary,
                        style = LocalAppTypography.current.body.copy(fontSize = 16.sp)
                    )
                }
                Box {
                    if (trailing != null) {
                        Row {
                            // Like the leading gap, this spacer is only present when a trailing
                            // slot is given.
                            Spacer(modifier = Modifier.width(8.dp))
                            trailing()
                        }
                    }
                }
            }
            Box(modifier = Modifier.padding(start = with(LocalDensity.current) { leadingWidth.toDp() })) {}
        }
    }
}

@Composable
fun selectedCheckmark(modifier: Modifier = Modifier, selected: Boolean) {
    // Animated between the accent colour and a neutral colour, so unselected checkmarks stay
    // visible but muted.
    val tint by animateColorAsState(
        targetValue = if (selected) LocalAppColors.current.accent else Palette.Neutral,
        label = "bottom_sheet_selectable_item_checkmark"
    )
    AppIcon(
        modifier = modifier.size(16.dp, 12.dp),
        resource = Res.drawable.ic_check,
        tint = tint
    )
}

@Composable
fun titleRow(
    modifier: Modifier = Modifier,
    title: String,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null
) {
    // Recomputed only when the title changes.
    val upperTitle by remember(title) { mutableStateOf(title.uppercase()) }
    // Leading, title and trailing are overlaid in one Box instead of laid out in a row, so the
    // title stays centred on the full width no matter how wide either slot is.
    Box(modifier = modifier.fillMaxWidth()) {
        if (leading != null) {
            Box(modifier = Modifier.align(Alignment.CenterStart)) {
                leading()
            }
        }
        // Full width with centred alignment keeps the title text centred even though the leading
        // and trailing slots are drawn over the same area.
        Text(
            text = upperTitle,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.caption.copy(color = Palette.TextSubtle, letterSpacing = 4.sp)
        )
        if (trailing != null) {
            Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                trailing()
            }
        }
    }
}

@Composable
fun resetButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // The target colour is always the accent, so the button keeps its colour even when enabled is
    // false; only clicks are turned off.
    val color by animateColorAsState(LocalAppColors.current.accent)
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(
            modifier = Modifier.size(14.dp, 16.dp),
            resource = Res.drawable.ic_reset,
            tint = color
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(Res.string.bottom_sheet_reset),
            color = color,
            style = LocalAppTypography.current.body
        )
    }
}

@Composable
fun doneButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    // Unlike resetButton, the colour follows enabled, fading to the disabled palette colour.
    val color by animateColorAsState(if (enabled) LocalAppColors.current.accent else Palette.Disabled)
    // Content is aligned to the end, so the label sits at the right edge of whatever width the
    // caller gives.
    Box(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = onClick
        ),
        contentAlignment = Alignment.CenterEnd
    ) {
        Text(
            text = stringResource(Res.string.bottom_sheet_done),
            color = color,
            style = LocalAppTypography.current.body
        )
    }
}

@Composable
fun dragHandle(modifier: Modifier = Modifier, color: Color = Palette.Neutral) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // RoundedCornerShape with an Int takes a percentage, so the corners are 3% of the 4dp
        // height, about 0.12dp.
        Box(
            modifier = Modifier
                .size(40.dp, 4.dp)
                .clip(RoundedCornerShape(3))
                .background(color)
        )
    }
}

@Composable
fun bottomSheetLayout(
    modifier: Modifier,
    state: BottomSheetState,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    sheetShape: CornerBasedShape = LocalAppShapes.current.large.copy(
        bottomEnd = CornerSize(0.dp),
        bottomStart = CornerSize(0.dp)
    ),
    containerColor: Color = LocalAppColors.current.surface,
    content: @Composable () -> Unit
) {
    // Each stacked entry is placed in the same container shape and colour; per-entry content comes
    // from entry.content.
    sheetLayout(modifier, state, scrimColor, content) { entry ->
        sheetContainer(sheetShape = sheetShape, color = containerColor) {
            entry.content()
        }
    }
}

@Composable
fun sectionHeader(modifier: Modifier = Modifier, text: String) {
    // Remembered per text value, like the titles above.
    val upperText by remember(text) { mutableStateOf(text.uppercase()) }
    Text(
        text = upperText,
        modifier = modifier
            .padding(8.dp)
            .fillMaxWidth(),
        textAlign = TextAlign.Start,
        style = LocalAppTypography.current.label.copy(color = Palette.TextSubtle, letterSpacing = 2.sp)
    )
}

@Composable
fun searchField(
    modifier: Modifier,
    query: String,
    hint: String,
    onQueryChanged: (String) -> Unit,
    imeAction: ImeAction = ImeAction.Done
) {
    val focusManager = LocalFocusManager.current
    val typography = LocalAppTypography.current
    // The field is fixed at 36dp tall and fills the width, with the search icon passed as the
    // final slot.
    HintTextField(
        modifier.height(36.dp).fillMaxWidth(),
        query,
        onQueryChanged,
        null,
        hint,
        typography.input,
        null,
        null,
        typography.input,
        null,
        1,
        false,
        null,
        LocalAppShapes.current.medium,
        textFieldColors(
            unfocusedContainerColor = Palette.FieldBackground,
            focusedContainerColor = Palette.FieldBackground,
            textColor = LocalAppColors.current.textSecondary,
            hintColor = Palette.TextSubtle,
            disabledContainerColor = Palette.FieldBackground,
            errorContainerColor = Palette.FieldBackground
        ),
        KeyboardOptions(capitalization = KeyboardCapitalization.None, imeAction = imeAction),
        KeyboardActions(onSearch = { focusManager.clearFocus() }),
        {
            AppIcon(
                modifier = Modifier.size(16.dp),
                resource = Res.drawable.ic_search,
                tint = Palette.TextSubtle
            )
        }
    )
}

@Composable
fun scrim(
    modifier: Modifier = Modifier,
    visible: Boolean,
    color: Color,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut()
) {
    // The box fills the space it is placed in and fades in and out with the default fadeIn and
    // fadeOut unless other transitions are passed.
    AnimatedVisibility(visible = visible, enter = enter, exit = exit) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color)
        )
    }
}
