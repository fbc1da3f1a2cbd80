package app.ui.compose5

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collect.SharedList
import app.resources.Res
import app.search5.CategoriesViewModel
import app.search5.HotelCategoriesChooserEvent
import app.search5.HotelCategoriesChooserState
import app.tasks2.ComposeEmpty
import app.ui.compose5.ScaffoldContent
import app.travel.model.Hotel2
import app.prefs.AbstractUntypedDecoder.hotelCategoryLabel
import app.prefs.AbstractUntypedDecoder.rememberCategoryLabel
import bottomsheet.BottomSheetComponents
import ui.theme.ThemeProviders
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun CategoryChipRow(
    modifier: Modifier,
    items: SharedList<Int>,
    selectedItems: SharedList<Int>,
    expanded: Boolean,
    spacing: Float,
    onSelect: (HotelCategoriesChooserEvent) -> Unit
) {
    ScaffoldContent(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth(),
        content = {
            items(items.size) { index ->
                val category = items[index]
                StatusText(
                    modifier = Modifier,
                    category = category,
                    enabled = !expanded && category in selectedItems,
                    onClick = { onSelect(HotelCategoriesChooserEvent.Toggle(category)) }
                )
            }
            // Keeps the last rows clear of the action button drawn over the list
            item { Spacer(modifier = Modifier.height(spacing.dp)) }
        }
    )
}

@Composable
fun FilterToggle(
    items: SharedList<Int>,
    onSelect: (HotelCategoriesChooserEvent) -> Unit
) {
    // Keyed on items, so the highlight is recomputed whenever the list changes. It is on exactly
    // when at least one category is set.
    val selectedState = remember(items) { mutableStateOf(!items.isEmpty()) }

    val subtitle = run<String> {
        val label = hotelCategoryLabel(items)
        // When no label can be built from the items, the subtitle falls back to the "any" string.
        if (label.isEmpty()) {
            stringResource(Res.string.travel_filters_stay_type_any)
        } else {
            label
        }
    }

    BottomSheetComponents.listItem(
        title = stringResource(Res.string.travel_filters_stay_type),
        subtitle = subtitle,
        leadingVisual = painterResource(Res.drawable.ic_stay_type),
        selected = selectedState.value,
        showDivider = false,
        onClick = { onSelect(HotelCategoriesChooserEvent.Open) }
    )
}

@Composable
fun CategoryHost(
    controller: CategoriesViewModel,
    previousCategories: SharedList<Int>
) {
    // Keyed on Unit, so init runs once when this host enters composition. A later change to
    // previousCategories does not re-run it.
    LaunchedEffect(Unit) {
        controller.init(previousCategories)
    }

    val state = controller.collectState().value

    CategoryContent(
        state = state,
        onSelect = { controller.handleEvent(it) }
    )
}

@Composable
fun CategoryContent(
    state: HotelCategoriesChooserState,
    onSelect: (HotelCategoriesChooserEvent) -> Unit
) {
    // The sheet has a fixed height of 550 dp. The list Box fills whatever remains after the title
    // row and the 16 dp gap.
    Column(modifier = Modifier.fillMaxWidth().height(550.dp)) {
        ApplyButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            enabled = !state.selectedCategoriesIds.isEmpty(),
            onSelect = onSelect
        )
        Spacer(modifier = Modifier.height(16.dp))

        Box(modifier = Modifier.fillMaxSize()) {
            // Measured height of the action button, reserved at the end of the list
            var buttonHeight by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current
            val count = state.selectedCategoriesIds

            // The list is laid out under the action button, so its trailing spacer uses the
            // button's measured height. That height is 0 on the first frame, until
            // onGloballyPositioned reports it.
            CategoryChipRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                items = state.availableCategoriesIds,
                selectedItems = count,
                expanded = count.isEmpty(),
                spacing = buttonHeight.value,
                onSelect = onSelect
            )

            // Declared after the list inside the Box, so it is drawn on top of the list, pinned to
            // the bottom edge.
            BottomSheetComponents.actionButton(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .onGloballyPositioned { coordinates ->
                        buttonHeight = with(density) { coordinates.size.height.toDp() }
                    },
                onClick = { onSelect(HotelCategoriesChooserEvent.Apply) }
            )
        }
    }
}

@Composable
fun ApplyButton(
    modifier: Modifier,
    enabled: Boolean,
    onSelect: (HotelCategoriesChooserEvent) -> Unit
) {
    BottomSheetComponents.titleRow(
        modifier = modifier.fillMaxWidth(),
        title = stringResource(Res.string.travel_filters_categories_title),
        leading = {
            BottomSheetComponents.iconTextButton(onClick = { onSelect(HotelCategoriesChooserEvent.Close) })
        },
        trailing = {
            BottomSheetComponents.textButton(
                enabled = enabled,
                onClick = { onSelect(HotelCategoriesChooserEvent.Clear) }
            )
        }
    )
}

@Composable
fun StatusText(
    modifier: Modifier,
    category: Int,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val text =
        if (category == 2) {
            stringResource(Res.string.travel_ui_error_generic)
        } else {
            // A category with no label is skipped entirely: this composable returns before
            // emitting anything, so that row renders nothing.
            rememberCategoryLabel(category) ?: return
        }
    // Several categories share an icon (4 and 9 use icon 4, 7 and 8 use icon 5), and any unlisted
    // id falls back to icon 0. The index is recomputed only when the category changes.
    val iconIndex = remember(category) {
        mutableIntStateOf(
            when (category) {
                1 -> 1
                2 -> 2
                3 -> 3
                4, 9 -> 4
                7, 8 -> 5
                else -> 0
            }
        )
    }
    BottomSheetComponents.filterOption(
        modifier = modifier.fillMaxWidth(),
        label = text,
        selected = enabled,
        onClick = onClick,
        leadingVisual = { BottomSheetComponents.selectedCheckmark(enabled) },
        trailingVisual = { BottomSheetComponents.categoryIcon(iconIndex.intValue) }
    )
}

@Composable
fun ItemRow(
    modifier: Modifier,
    enabled: Boolean,
    hotel: Hotel2,
    onClick: () -> Unit
) {
    val label by remember(hotel) {
        // The "name, resort" label is rebuilt only when a different hotel is passed in.
        mutableStateOf("${hotel.name}, ${hotel.resort.value}")
    }
    BottomSheetComponents.filterOption(
        modifier = modifier,
        label = label,
        selected = enabled,
        onClick = onClick,
        trailingVisual = { BottomSheetComponents.hotelStars(hotel) }
    )
}

@Composable
fun StateMessage(
    modifier: Modifier,
    selected: Int,
    onClick: () -> Unit
) {
    // -1 and 0 are special values. Any other count uses the plural resource, with selected as both
    // quantity and format argument, so 3 picks the plural form for 3 and formats it with 3.
    val showFullError by remember(selected) { mutableStateOf(selected == -1) }
    val showEmptyState by remember(selected) { mutableStateOf(selected == 0) }
    val text = when {
        showFullError -> stringResource(Res.string.travel_ui_categories_all)
        showEmptyState -> stringResource(Res.string.travel_ui_categories_empty_short)
        else -> pluralStringResource(Res.plurals.travel_ui_categories_selected, selected, selected)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .border(
                1.dp,
                ThemeProviders.localAppColors.current.outline,
                ThemeProviders.localAppShapes.current.medium
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = ThemeProviders.localAppColors.current.onSurface,
            style = ThemeProviders.localAppTypography.current.bodyMedium.copy(lineHeight = 16.sp)
        )
        ComposeEmpty(
            modifier = Modifier.rotate(90f).size(12.dp),
            resource = Res.drawable.ic_chevron,
            tint = ThemeProviders.localAppColors.current.icon
        )
    }
}
