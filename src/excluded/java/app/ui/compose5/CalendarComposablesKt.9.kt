package app.ui.compose5

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import app.resources.AppResources
import app.search.ui.SearchButton
import app.search.ui.TextInput
import app.search.ui.Title
import app.search5.Action
import app.search5.Section
import app.search5.ToursViewModel
import app.search5.TypeState
import app.travel.model.Item
import app.travel.model.SearchType
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppShapes
import app.ui.theme.LocalAppTypography
import app.ui2.AppIcon
import app.ui2.AppLazyColumn

/* Tour and visa screen composables. */

@Composable
@Suppress("unused")
public fun visaButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    val theme = LocalAppColors.current
    val backgroundColor by animateColorAsState(
        targetValue = if (enabled) theme.visaBackgroundEnabled else theme.visaBackground,
        label = "visa_button_background",
    )
    val contentColor by animateColorAsState(
        targetValue = if (enabled) theme.visaContentEnabled else theme.visaContent,
        label = "visa_button_content_color",
    )
    // When disabled, the border uses the background colour, so it blends in and is not visible.
    val borderColor by animateColorAsState(
        targetValue = if (enabled) theme.visaContentEnabled else theme.visaBackground,
        label = "visa_button_border_color",
    )
    val shape = LocalAppShapes.current.rounded
    Row(
        modifier = modifier
            .height(20.dp)
            .clip(shape)
            .background(backgroundColor)
            .border(1.dp, borderColor, shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(
            modifier = Modifier.size(12.dp),
            resource = AppResources.iconVisa,
            contentDescription = "visa button",
            tint = contentColor,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = stringResource(AppResources.stringVisa),
            color = contentColor,
            style = LocalAppTypography.current.button,
        )
    }
}

@Composable
@Suppress("unused")
public fun tourSectionHeader(data: Section, onAction: (Action) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(550.dp),
    ) {
        val titleRes = remember(data.type.ordinal) {
            mutableStateOf(
                if (data.type == SearchType.RailwaysTours) AppResources.railwaysTitle else AppResources.tourTitle
            )
        }
        tourInfoCard(
            modifier = Modifier.padding(horizontal = 20.dp),
            title = stringResource(titleRes.value),
            body = data.body,
            onClick = onAction,
        )
        Spacer(modifier = Modifier.height(16.dp))
        tourOptionList(data.options, data.selectedIndex, onAction)
    }
}

@Suppress("unused")
public fun LazyListScope.tourItemList(
    type: SearchType,
    items: List<Item>,
    selected: List<Item>,
    onItem: (Action) -> Unit,
) {
    items(
        items = items,
        key = { it.id },
    ) { item ->
        tourItemCard(item = item, type = type, selected = item in selected, onClick = onItem)
    }
}

@Composable
@Suppress("unused")
public fun tourInfoCard(modifier: Modifier, title: String, body: String, onClick: (Action) -> Unit) {
    Column(modifier.fillMaxWidth()) {
        Title(text = title)
        Spacer(modifier = Modifier.height(16.dp))
        TextInput(
            modifier = Modifier,
            value = body,
            placeholder = stringResource(AppResources.tourInfoAction),
            onValueChange = { onClick(Action.QueryChanged(it)) },
        )
    }
}

@Suppress("unused")
public fun LazyListScope.tourItemGrid(items: List<Item>, selected: List<Item>, onItem: (Action) -> Unit) {
    items(
        items = items,
        key = { it.id },
    ) { item ->
        tourItemRow(item = item, selected = item in selected, isLast = item == items.last(), onClick = onItem)
    }
}

@Composable
@Suppress("unused")
public fun tourTypeScrollable(
    state: TypeState,
    density: Dp,
    onValueChange: (Action) -> Unit
) {
    val listState = rememberLazyListState()
    AppLazyColumn(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        state = listState,
    ) {
        tourItemList(state.type, state.items, state.selectedItems, onValueChange)
        // Leaves room for the button drawn over the bottom of the list
        item { Spacer(modifier = Modifier.height(density)) }
    }
}

@Composable
@Suppress("unused")
public fun tourTypeSelector(modifier: Modifier = Modifier, controller: ToursViewModel) {
    val state = controller.collectState().value
    tourTypeContent(
        modifier = modifier,
        state = state,
        value = controller::onViewEvent,
    )
}

@Composable
public fun tourTypeContent(
    modifier: Modifier,
    state: TypeState,
    value: (Action) -> Unit
) {
    Column(modifier.fillMaxSize()) {
        // Recomputed only when the search type changes. Only HotTours shows the search button.
        val showButton = remember(state.type.ordinal) { mutableStateOf(state.type == SearchType.HotTours) }
        // The title follows the button flag: hot tours when shown, all tours otherwise.
        val titleRes = remember(showButton.value) {
            mutableStateOf(if (showButton.value) AppResources.hotTours else AppResources.allTours)
        }
        tourTypeHeader(
            Modifier.padding(horizontal = 20.dp),
            state.label,
            stringResource(titleRes.value),
            state.enabled,
            value,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Box(Modifier.fillMaxSize()) {
            // Stays 0.dp until the button has been laid out, so on the first frame the trailing
            // spacer adds no room. It is not reset when the button is hidden.
            val buttonHeight = remember { mutableStateOf(0.dp) }
            val localDensity = LocalDensity.current
            // The list is added before the button, so the Box draws the button over its bottom
            // edge.
            tourTypeScrollable(state, buttonHeight.value, value)
            if (showButton.value) {
                SearchButton(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .onGloballyPositioned { coordinates ->
                            buttonHeight.value = with(localDensity) { coordinates.size.height.toDp() }
                        },
                    onClick = { value(Action.Search) },
                )
            }
        }
    }
}
