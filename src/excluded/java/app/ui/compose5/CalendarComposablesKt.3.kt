package app.ui.compose5

import androidx.compose.animation.animateContentSize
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.collect.SharedList
import app.core.BaseUseCase
import app.search.ui.TextView2
import app.search5.MealsChooserState
import app.search5.MealsEvent
import app.search5.MealsViewModel
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.w1_2
import bottomsheet.BottomSheetComponents
import images.ImageResources
import app.resources.AppResources
import selection.MealsSelector
import theme.AppearanceKt
import ui.theme.ThemeColors

@Composable
internal fun ItemList(
    items: SharedList<Int>,
    onSelect: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        for (i in 0 until items.size) {
            // The state is keyed on the list and index, so a new list instance re-reads items[i];
            // a same-instance change is not picked up here.
            val n = remember(items, i) { mutableIntStateOf(items[i]) }
            // onSelect receives the index i, not the stored value.
            StateMessage(modifier = Modifier.padding(bottom = 16.dp), code = n.intValue, onClick = {
                onSelect(i)
            })


        }

    }
}

@Composable
internal fun GroupSection(
    total: Int,
    onGroupClick: (Int) -> Unit,
) {

    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BaseUseCase.Icon(
                imageResource = AppResources.group_icon,
                tint = AppearanceKt.primary,
                modifier = Modifier.size(28.dp)
            )
            Spacer(Modifier.width(16.dp))
            TextView2(
                text = c_2.B(AppResources.group_title).uppercase(),
                style = ThemeColors.LocalTypography.current.sectionTitle.copy(
                    color = AppearanceKt.primary,
                    letterSpacing = w1_2.R(4)
                )
            )
        }
        Spacer(Modifier.height(8.dp))
        TextView2(
            text = c_2.B(AppResources.group_subtitle),
            color = ThemeColors.LocalColors.current.secondaryText,
            style = ThemeColors.LocalTypography.current.body
        )
        Spacer(Modifier.height(16.dp))
        // The range 0..3 covers four values, 0 through 3.
        GroupRowElements(Modifier.fillMaxWidth(), 0..3, total) {
            onGroupClick(it)
        }


    }


}

@Composable
internal fun ActionButton(
    modifier: Modifier,
    total: Int,
    enabled: Boolean,
    onClick: () -> Unit) {
    val context = LocalContext.current
    // The label is rebuilt only when total changes; context is not a key.
    val actionLabel = remember(total) {
        mutableStateOf(
            "${BaseUseCase.titleText(total, context)} \u2014 ${BaseUseCase.detailText(total, context)}"
        )
    }
    BottomSheetComponents.optionButton(
        modifier = modifier.fillMaxWidth(),
        text = actionLabel.value,
        enabled = enabled,
        onClick = onClick,
        content = rememberComposableLambda(-976620182, true, ForwardingComposable(enabled, 4))
    )
}

@Composable
internal fun MealsListView(
    modifier: Modifier,
    meals: SharedList<Int>,
    selectedMeals: SharedList<Int>,
    noneSelected: Boolean,
    bottomPadding: Dp,
    onEvent: (MealsEvent) -> Unit,
) {
    BaseUseCase.LazyList(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth(),
        content = remember(meals, noneSelected, onEvent, selectedMeals, bottomPadding) {
            MealsListContent(meals, noneSelected, onEvent, selectedMeals, bottomPadding, 1)
        },
    )
}

@Composable
internal fun SaveMealButton(
    items: SharedList<Int>,
    onEvent: (MealsEvent) -> Unit) {
    // The button is enabled only when at least one item is present, re-evaluated when a new list
    // is passed.
    val isEnabled = remember(items) {
        mutableStateOf(items.isNotEmpty())
    }

    // An empty summary shows the no-items text instead of a blank field.
    val meals = BaseUseCase.selectionSummary(items).ifEmpty {
        c_2.B(AppResources.no_items_selected)
    }
    BottomSheetComponents.selectionField(
        c_2.B(AppResources.predetermined_meal_label),
        meals,
        ImageResources.painter(AppResources.selection_icon),
        isEnabled.value,
        false,
        { onEvent(MealsEvent.ChooseMeals) }
    )

}

@Composable
fun PreviousMealsContent(
    controller: MealsViewModel,
    previousMeals: SharedList<Int>,
){


            // Keyed on Unit, this runs once when the content enters composition; a later
            // previousMeals value is not passed to the controller.
            LaunchedEffect(Unit) {
                controller.setPreviousMeals(previousMeals)
            }
            val events = controller.collectState().value
            PreviousMealsList(events, controller::handle)

        }


@Composable
private fun PreviousMealsList(
    period: MealsChooserState,
    onEvent: (MealsEvent) -> Unit,
) {
    // The fixed 550.dp height bounds the Box below, which takes whatever remains after the header
    // and spacer.
    Column(
        Modifier.fillMaxWidth().height(550.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            enabled = period.selectedMeals.isNotEmpty(),
            item = onEvent,
        )
        Spacer(Modifier.height(16.dp))
        Box(Modifier.fillMaxSize()) {
            // Height of the bottom button, used as bottom padding for the list below it
            var controlPosition by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current

            // The list is drawn before the button in the same Box, so the button sits on top of it
            // at the bottom edge.
            MealsListView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                meals = period.meals,
                selectedMeals = period.selectedMeals,
                noneSelected = period.selectedMeals.isEmpty(),
                bottomPadding = controlPosition,
                onEvent = onEvent
            )
            // Each layout pass stores the button's measured height, converted from pixels to dp,
            // so the list can pad its end by that amount; until the first measurement the padding
            // is 0.dp.
            BottomSheetComponents.primaryButton(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .onGloballyPositioned { coordinates ->
                        controlPosition = with(density) { coordinates.size.height.toDp() }
                    },
                onClick = {
                    onEvent(MealsEvent.NavigateNext())
                }
            )
        }
    }
}

@Composable
private fun SectionHeader(
    modifier: Modifier,
    enabled: Boolean,
    item: (MealsEvent) -> Unit
) = BottomSheetComponents.header(
    modifier = modifier.fillMaxWidth(),
    heading = c_2.B(AppResources.header_meal_label),
    menuItems = rememberComposableLambda(-1714834979, true, MealsSelector(item, 5)),
    content = rememberComposableLambda(
        1618507102,
        true,
        ConditionalContent(2, item, enabled)
    )
)
