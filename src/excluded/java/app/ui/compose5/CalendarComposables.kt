/*
 * Renders a booking calendar in Compose. The entry points read the current state from a controller
 * and pass it, with a remembered event callback, to stateless composables that draw the form. The
 * calendar body stacks a header, a text input and an option card above a range block. A
 * bottom-aligned confirm button sits below, and its measured height is fed back to the block. Day
 * cells work out their selected, in-range and clickable status from a DateSelection, choose a text
 * colour by that priority and animate it, and leave background drawing to helper draw functions.
 */
package app.ui.compose5

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import booking.BookingController
import booking.BookingEvent
import booking.BookingFormState
import booking.YearPickerController
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.w1_2
import components.InputField
import components.OptionCard
import components.PrimaryButton
import components.SectionHeader
import dates.today
import model.DateSelection
import model.NightsOption
import resources.Strings
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun showCalendar(modifier: Modifier.Companion = Modifier, controller: BookingController) {
    // Takes the current state value from the controller and passes it down as plain data.
    val state = controller.state().value
    // The method reference is remembered per controller, so children receive the same callback
    // instance across recompositions instead of a new lambda each time.
    val onEvent = remember(controller) { controller::onEvent }
    drawCalendarBody(state, onEvent)
}

@Composable
fun showYearPicker(modifier: Modifier.Companion = Modifier, controller: YearPickerController) {
    // Same wiring as showCalendar, but for the year picker controller and PickerSection.
    val state = controller.state().value
    val onEvent = remember(controller) { controller::onEvent }
    PickerSection(state, onEvent)
}

@Composable
fun drawCalendarBody(state: BookingFormState, onEvent: (BookingEvent) -> Unit) {
    // The column has a fixed height of 550 dp, and the Box below fills whatever space is left
    // after the header and spacer.
    Column(modifier = Modifier.fillMaxWidth().height(550.dp)) {
        // The second argument is true when selectedItems is empty; it drives the option card's
        // selected state and its checkmark.
        showConfirmationDialog(state.inputText, state.selectedItems.isEmpty(), state.selectionLabel, onEvent)
        Spacer(Modifier.height(10.dp))
        Box(modifier = Modifier.fillMaxSize()) {
            // Measured height of the button, handed to the list so it can leave room for it
            var buttonHeight by remember { mutableStateOf(0.dp) }
            // Density converts the button's measured pixel height to dp; for example, 120 px at
            // density 2.0 gives 60 dp.
            val density = LocalDensity.current
            // Drawn before the button, so the button is layered on top. On the first frame this
            // block receives 0 dp, then the measured height once the button has been positioned.
            RangeSliderBlock(state.primaryItems, state.secondaryItems, state.selectedItems, buttonHeight, onEvent)
            // Pinned to the bottom-left of the Box; a click sends BookingEvent.Confirm.
            PrimaryButton(
                onClick = { onEvent(BookingEvent.Confirm) },
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .onGloballyPositioned { coordinates ->
                        buttonHeight = with(density) { coordinates.size.height.toDp() }
                    }
            )
        }
    }
}

@Composable
fun drawDayCell(date: LocalDate, selection: DateSelection, nightCount: Int?, onClick: () -> Unit) {
    // Keyed on date alone, so the comparison with today() is redone only when the cell's date
    // changes. Today itself does not count as after today.
    val isAfterToday = remember(date) { mutableStateOf(date > today()) }
    // Recomputed when the date or either end of the selection changes. When a night count is given
    // and differs from the selection's length, the marked day is counted back from the end date:
    // end day 20 with nightCount 3 marks day 17. Otherwise the effective start date is marked.
    val isSelected = remember(date, selection.startDate, selection.endDate) {
        mutableStateOf(
            if (nightCount != null && selection.nights() != nightCount) {
                // A stay of the given length that ends on the selected end date
                date == selection.endDate.minus(nightCount, DateTimeUnit.DAY)
            } else {
                date == selection.effectiveStartDate()
            }
        )
    }
    val dayText = remember(date) { mutableStateOf(date.a.dayOfMonth.toString()) }

    // Selected takes priority over future, so a selected past day still shows the accent colour
    // even though it cannot be clicked.
    val targetColor = when {
        isSelected.value -> LocalAppColors.current.accent
        isAfterToday.value -> LocalAppColors.current.textPrimary
        else -> LocalAppColors.current.textDisabled
    }
    // A 10 ms tween, so colour changes are nearly instant.
    val textColor by animateColorAsState(targetColor, tween(10), label = "calendar_day_text_color")

    // There is no ripple indication, only days after today accept clicks, and drawDaySelection
    // paints the highlight behind the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(38.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = isAfterToday.value,
                onClick = onClick
            )
            .drawBehind { drawDaySelection(date, selection, nightCount, isAfterToday.value, isSelected.value) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = dayText.value,
            color = textColor,
            style = LocalAppTypography.current.body.copy(fontSize = w1_2.R(16))
        )
    }
}

@Composable
fun showConfirmationDialog(
    inputText: String,
    isSelected: Boolean,
    selectionLabel: String,
    onEvent: (BookingEvent) -> Unit
) {
    // Header, input and option card are stacked vertically with 16 dp gaps.
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionHeader(
            modifier = Modifier.padding(horizontal = 20.dp),
            title = c_2.B(Strings.sectionTitle),
            trailing = { SectionHeaderAction(onEvent) }
        )
        Spacer(Modifier.height(16.dp))
        // The field shows only inputText. Each edit is sent as InputChanged, so typed text appears
        // only once the controller puts it back into state.
        InputField(
            modifier = Modifier.padding(horizontal = 20.dp),
            value = inputText,
            placeholder = c_2.B(Strings.inputHint),
            onValueChange = { onEvent(BookingEvent.InputChanged(it)) }
        )
        Spacer(Modifier.height(16.dp))
        // The label joins the option text and selectionLabel with one space. This card uses 10 dp
        // side padding, against 20 dp for the rows above.
        OptionCard(
            modifier = Modifier.padding(horizontal = 10.dp).fillMaxWidth(),
            label = c_2.B(Strings.optionLabel) + " " + selectionLabel,
            selected = isSelected,
            onClick = { onEvent(BookingEvent.OptionClicked) },
            icon = { OptionCheckmark(isSelected) }
        )
    }
}

@Composable
fun drawRangeDayCell(
    modifier: Modifier,
    date: LocalDate,
    selection: DateSelection,
    nights: NightsOption,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // Unlike drawDayCell, nothing here is remembered; every flag is recomputed from the selection
    // on each composition.
    val startDate = selection.effectiveStartDate()
    val nightCount = nights.nightCount()
    // The end date is the start plus nightCount days; with 0 nights it equals the start date.
    val endDate = startDate.plus(nightCount, DateTimeUnit.DAY)
    val today = today()

    // Start day 10 with 3 nights gives end day 13: days 10 and 13 are selected, and days 11 and 12
    // are in range. With 0 nights only the start is selected and no day is in range.
    val isSelected = date == startDate || (nightCount > 0 && date == endDate)
    val isInRange = nightCount > 0 && date > startDate && date < endDate
    // Without a chosen stay only the 30 days from the start date can be picked
    val isSelectable = if (nightCount <= 0 && !selection.hasEndDate()) {
        // A start on day 1 makes days 1 through 30 pickable; day 31 is not.
        date >= startDate && date < startDate.plus(30, DateTimeUnit.DAY)
    } else {
        // Once a stay length or an end date exists, any day strictly after today can be picked.
        date > today
    }

    // Same colour priority as drawDayCell, with isSelectable in place of the after-today check.
    val targetColor = when {
        isSelected -> LocalAppColors.current.accent
        isSelectable -> LocalAppColors.current.textPrimary
        else -> LocalAppColors.current.textDisabled
    }
    val textColor by animateColorAsState(targetColor, tween(10), label = "calendar_day_text_color")

    // isEnabled reaches only drawRangeHighlight; whether the cell can be clicked follows
    // isSelectable.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = isSelectable,
                onClick = onClick
            )
            .drawBehind { drawRangeHighlight(isSelected, isEnabled, isInRange) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = date.a.dayOfMonth.toString(),
            color = textColor,
            style = LocalAppTypography.current.body.copy(fontSize = w1_2.R(16))
        )
    }
}
