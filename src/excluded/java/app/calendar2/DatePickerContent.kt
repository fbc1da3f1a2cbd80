/*
 * Renders a month-view date picker and a masked date text field in Compose. DateInputButton reads
 * the current state from a DatePickerState and publishes a DatePickerColors palette through
 * LocalDatePickerColors. It then stacks a selection summary, a title strip, a navigation bar and
 * the day grid. The children take their colors from that local, so they must be composed inside
 * it. User actions go back through controller method references, and the controller's new state
 * reaches the tree on the next composition. The day grid is a seven-column lazy grid with Monday
 * first, and populateMonthItems can fill it with days from the neighbouring months so that every
 * row is a full week.
 */
package app.calendar2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.AppButton
import app.button.ButtonAppearance
import app.button.ButtonSize
import app.dates.CalendarMath
import app.date.DateFormats
import app.generated.resources.Res
import app.icon.AppIconButton
import app.icon.IconSize
import app.textfield.AppDropdown
import app.textfield.AppTextField
import app.textfield.BaseTextField
import app.textfield.DropdownItem
import app.textfield.FieldLabel
import app.textfield.MaskedInputState
import app.textfield.TextFieldColors
import app.textfield.TextFieldEvents
import app.textfield.TextFieldSize
import app.textfield.TextFieldStyle
import app.textfield.TextResource
import app.textfield.textFieldColors
import app.textfield.textFieldStyle
import app.theme.LocalAppColors
import app.theme.LocalDimensions
import app.theme.LocalTypography
import app.theme.OverlayTint
import app.theme.WeekendTint
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.until
import resource.StringResource
import org.jetbrains.compose.resources.stringResource
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Month
import java.util.Locale

/**
 * Assembles the picker from controller state. The default palette is built from theme colors by
 * position, so it must follow the parameter order of the DatePickerColors constructor; reordering
 * that constructor would silently swap colors here.
 */
@Composable
internal fun DateInputButton(
    modifier: Modifier,
    colors: DatePickerColors = DatePickerColors(
        LocalAppColors.current.background,
        Color.Transparent,
        LocalAppColors.current.surface,
        LocalAppColors.current.primary,
        Color.Transparent,
        OverlayTint.copy(alpha = 0.3f),
        LocalAppColors.current.textPrimary,
        LocalAppColors.current.textDisabled,
        LocalAppColors.current.onPrimary,
        LocalAppColors.current.textDisabled,
        LocalAppColors.current.textSecondary,
        WeekendTint,
        LocalAppColors.current.textPrimary,
        LocalAppColors.current.textDisabled,
        LocalAppColors.current.textSecondary,
        LocalAppColors.current.textPrimary,
        textFieldColors(),
        ButtonAppearance.style(),
    ),
    controller: DatePickerState,
) {
    // Controller state is read into locals and passed down as plain values; the children get only
    // callbacks bound to the controller, never the controller itself.
    val displayedMonth = controller.displayedMonth()
    val selectionStart = controller.selectionStart
    val selectionEnd = controller.selectionEnd
    val isRangeMode = controller.isRangeMode
    val showMonthHeader = controller.showMonthHeader
    val minDate = controller.minDate
    val maxDate = controller.maxDate
    val yearScrollIndex = controller.yearScrollIndex
    val density = LocalDensity.current
    // Holds the last measured height of the day-grid area in dp, starting at zero so the first
    // pass has no minimum. The recorded height is never below the minimum, so the area can only
    // grow: after a six-row month, a five-row month keeps the six-row height, which keeps the
    // layout from jumping when the user moves between months.
    val contentHeight = remember { mutableStateOf(0.dp) }
    // Every nested composable below reads its colors from LocalDatePickerColors rather than
    // through parameters.
    CompositionLocalProvider(LocalDatePickerColors provides colors) {
        Column(modifier = modifier.background(colors.containerColor)) {
            // With no selection the summary shows the displayed month's date instead, so startDate
            // is never null.
            DateRangeText(
                modifier = Modifier,
                isRange = isRangeMode,
                startDate = selectionStart ?: displayedMonth,
                endDate = selectionEnd,
                onClick = controller::onRangeTextClick,
                onIconClick = controller::onToggleInputMode
            )
            CalendarTitleBar()
            // Either variant of the navigation bar reports month, year and step actions straight
            // to the controller.
            CalendarModeContent(
                displayed = displayedMonth,
                minDate = minDate,
                maxDate = maxDate,
                showMonthHeader = showMonthHeader,
                yearScrollIndex = yearScrollIndex,
                onMonthSelected = controller::onMonthSelected,
                onYearSelected = controller::onYearSelected,
                onNext = controller::onNextMonth,
                onPrevious = controller::onPreviousMonth,
                onToday = controller::onToday,
                onReset = controller::onReset
            )
            // Keeps the calendar area at least as tall as it was last measured.
            CalendarContainer(
                modifier = Modifier
                    .heightIn(min = contentHeight.value)
                    .onSizeChanged { size -> contentHeight.value = with(density) { size.height.toDp() } },
                displayed = displayedMonth,
                minDate = minDate,
                maxDate = maxDate,
                selectionStart = selectionStart,
                selectionEnd = selectionEnd,
                hideAdjacentDays = isRangeMode,
                onDayClick = controller::onDayClick
            )
        }
    }
}

/**
 * Shows one month as a seven-column grid. firstDay moves displayed to day 1 of its month, which
 * populateMonthItems needs when it counts back for leading days and forward for trailing days. The
 * nested-scroll interop connection lets the grid's scrolling cooperate with a View-based scrolling
 * parent.
 */
@Composable
internal fun MonthCalendarGrid(
    displayed: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    selectionStart: LocalDate?,
    selectionEnd: LocalDate?,
    hideAdjacentDays: Boolean,
    onDayClick: (LocalDate) -> Unit
) {
    // Keyed on displayed, so it is recomputed only when the caller passes another date; every day
    // of one month maps to the same first day.
    val firstDay = remember(displayed) { mutableStateOf(LocalDate(displayed.year, displayed.monthNumber, 1)) }
    val gridState = rememberLazyGridState()
    val dimensions = LocalDimensions.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth(),
        state = gridState,
        contentPadding = PaddingValues(
            start = LocalDimensions.current.spacingExtraLarge,
            top = dimensions.spacingMedium,
            end = dimensions.spacingExtraLarge
        )
    ) {
        populateMonthItems(
            firstDay.value,
            minDate,
            maxDate,
            selectionStart,
            selectionEnd,
            hideAdjacentDays,
            onDayClick
        )
    }
}

/**
 * Draws one day. A day is enabled only inside minDate..maxDate, both ends included, and disabled
 * days ignore clicks. Endpoints get a filled circle behind the number. Days strictly between two
 * non-null endpoints get a rectangle filling the cell, so a range reads as a band with circles at
 * its ends. If either endpoint is null, no band is drawn.
 */
@Composable
internal fun CalendarDayCell(
    date: LocalDate,
    isCurrentMonth: Boolean,
    selectionStart: LocalDate?,
    selectionEnd: LocalDate?,
    minDate: LocalDate,
    maxDate: LocalDate,
    onClick: () -> Unit
) {
    val isEnabled = remember(date, minDate, maxDate) { mutableStateOf(date >= minDate && date <= maxDate) }
    val isStart = remember(date, selectionStart) { mutableStateOf(date == selectionStart) }
    val isEnd = remember(date, selectionEnd) { mutableStateOf(date == selectionEnd) }
    val isInRange = remember(date, selectionStart, selectionEnd) {
        mutableStateOf(
            selectionStart != null && selectionEnd != null && date <= selectionEnd && date >= selectionStart
        )
    }
    val colors = LocalDatePickerColors.current
    val dayText = remember(date) { mutableStateOf(date.dayOfMonth.toString()) }
    // The branches are checked in this order: disabled, then endpoint, then in-month, then
    // other-month. So a disabled endpoint keeps the disabled color, and days inside a range keep
    // their normal color. The 1 ms tween makes each change effectively immediate.
    val textColor by animateColorAsState(
        targetValue = when {
            !isEnabled.value -> colors.disabledDayText
            isStart.value || isEnd.value -> colors.selectedDayText
            isCurrentMonth -> colors.dayText
            else -> colors.otherMonthDayText
        },
        animationSpec = tween(durationMillis = 1),
        label = "calendar_day_text_color"
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = isEnabled.value,
                onClick = onClick
            )
            .drawBehind {
                // Only interior days get the rectangle; endpoints skip it, so their circle sits on
                // the plain background.
                if (isInRange.value && !isStart.value && !isEnd.value) {
                    drawRect(colors.rangeBackground)
                }
                // drawCircle with only a color is centred, with a radius of half the smaller side,
                // so on this 40 dp cell the circle is at most 40 dp across.
                if (isStart.value || isEnd.value) {
                    drawCircle(colors.selectedDayBackground)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = dayText.value,
            color = textColor,
            style = LocalTypography.current.body.regular.medium
        )
    }
}

/**
 * A read-only title bar that shows the displayed month next to the month after it, with arrows
 * that call onPrevious and onNext. It extends RowScope because its middle uses weight to take the
 * space between the arrows. Both titles come from DateFormats.monthYear and are cached until the
 * date changes.
 */
@Composable
internal fun RowScope.MonthYearHeader(
    date: LocalDate,
    onNext: () -> Unit,
    onPrevious: () -> Unit
) {
    val nextMonth = remember(date) { mutableStateOf(date.plus(1, DateTimeUnit.MONTH)) }
    val colors = LocalDatePickerColors.current
    AppIconButton(
        icon = Res.drawable.arrowLeft,
        size = IconSize.M,
        tint = colors.navigationIconTint,
        enabled = true,
        onClick = onPrevious
    )
    // The two titles split the middle equally. Each AppTextField is readOnly with an empty
    // onValueChange, so it only displays text.
    Row(Modifier.weight(1f)) {
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Center) {
            val title = remember(date) { mutableStateOf(DateFormats.monthYear(date)) }
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = title.value,
                onValueChange = {},
                size = TextFieldSize.S,
                readOnly = true,
                maxLines = 1,
                colors = colors.textFieldColors
            )
        }
        Spacer(Modifier.width(LocalDimensions.current.spacingSmall))
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Center) {
            val nextTitle = remember(nextMonth.value) { mutableStateOf(DateFormats.monthYear(nextMonth.value)) }
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = nextTitle.value,
                onValueChange = {},
                size = TextFieldSize.S,
                readOnly = true,
                maxLines = 1,
                colors = colors.textFieldColors
            )
        }
    }
    AppIconButton(
        icon = Res.drawable.arrowRight,
        size = IconSize.M,
        tint = colors.navigationIconTint,
        enabled = true,
        onClick = onNext
    )
}

/**
 * Summary button with a mode icon. In range mode both ends use the short month pattern joined by
 * an en dash. A missing end repeats the start, so a half-chosen range shows the same day twice.
 * Single mode uses the full month name. The icon calls onIconClick and the button calls onClick.
 */
@Composable
internal fun DateRangeText(
    modifier: Modifier,
    isRange: Boolean,
    startDate: LocalDate,
    endDate: LocalDate?,
    onClick: () -> Unit,
    onIconClick: () -> Unit
) {
    // The label is lowercased with Locale.ROOT. It is recomputed only when isRange, startDate or
    // endDate change, and a new SimpleDateFormat is created on each recomputation.
    val text = remember(isRange, startDate, endDate) {
        val label = if (isRange) {
            val format: DateFormat = SimpleDateFormat("E, dd MMM yyyy", DateFormats.RUSSIAN_LOCALE)
            val startStr = format.format(DateFormats.toLocalDate(startDate)).lowercase(Locale.ROOT)
            val endStr = format.format(DateFormats.toLocalDate(endDate ?: startDate)).lowercase(Locale.ROOT)
            "$startStr \u2013 $endStr"
        } else {
            SimpleDateFormat("E, dd MMMM yyyy", DateFormats.RUSSIAN_LOCALE)
                .format(DateFormats.toLocalDate(startDate))
                .lowercase(Locale.ROOT)
        }
        mutableStateOf(label)
    }
    val colors = LocalDatePickerColors.current
    val dimensions = LocalDimensions.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIconButton(
            modifier = Modifier.padding(horizontal = dimensions.spacingLarge),
            icon = Res.drawable.calendar,
            size = IconSize.M,
            tint = colors.modeIconTint,
            enabled = true,
            onClick = onIconClick
        )
        // weight with fill = false, followed by fillMaxWidth, lets the button take at most the
        // width left after the icon.
        AppButton(
            modifier = Modifier.weight(1f, fill = false).fillMaxWidth(),
            text = text.value,
            size = ButtonSize.M,
            style = colors.buttonStyle,
            onClick = onClick
        )
    }
}

/**
 * Picks the navigation bar: the two-month title when showMonthHeader is true, otherwise month and
 * year dropdowns with extra reset and today buttons. Both are RowScope extensions, so they must be
 * composed inside this Row.
 */
@Composable
internal fun CalendarModeContent(
    displayed: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    showMonthHeader: Boolean,
    yearScrollIndex: Int,
    onMonthSelected: (Int) -> Unit,
    onYearSelected: (Int) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onToday: () -> Unit,
    onReset: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showMonthHeader) {
            MonthYearHeader(displayed, onNext, onPrevious)
        } else {
            MonthAndYearDropdowns(
                displayed,
                minDate,
                maxDate,
                yearScrollIndex,
                onMonthSelected,
                onYearSelected,
                onNext,
                onPrevious,
                onToday,
                onReset
            )
        }
    }
}

/**
 * Weekday header above the day grid. Both get spacingExtraLarge horizontal padding, so the seven
 * header labels line up with the seven grid columns.
 */
@Composable
internal fun CalendarContainer(
    modifier: Modifier,
    displayed: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    selectionStart: LocalDate?,
    selectionEnd: LocalDate?,
    hideAdjacentDays: Boolean,
    onDayClick: (LocalDate) -> Unit
) {
    Column(modifier.fillMaxWidth()) {
        WeekdayHeaderRow(Modifier.padding(horizontal = LocalDimensions.current.spacingExtraLarge))
        MonthCalendarGrid(displayed, minDate, maxDate, selectionStart, selectionEnd, hideAdjacentDays, onDayClick)
    }
}

/**
 * A full-width strip in the separator color, spacingExtraLarge tall, then a spacingMedium gap; it
 * separates the summary row from the navigation bar.
 */
@Composable
internal fun CalendarTitleBar(modifier: Modifier = Modifier) {
    Column(modifier) {
        val dimensions = LocalDimensions.current
        Box(
            modifier
                .fillMaxWidth()
                .height(dimensions.spacingExtraLarge)
                .background(LocalDatePickerColors.current.separatorColor)
        )
        Spacer(modifier.height(LocalDimensions.current.spacingMedium))
    }
}

/**
 * Navigation bar with month and year dropdowns between two pairs of buttons. Double-left calls
 * onReset, left calls onPrevious, right calls onNext and double-right calls onToday. Month items
 * carry month.ordinal (January is 0) and year items carry the year number; these values go
 * unchanged to onMonthSelected and onYearSelected. Month names come from DateFormats.monthName
 * with the first letter uppercased. The item lists are rebuilt only when minDate or maxDate
 * change, and the selected items follow displayed.
 */
@Composable
internal fun RowScope.MonthAndYearDropdowns(
    displayed: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    yearScrollIndex: Int,
    onMonthSelected: (Int) -> Unit,
    onYearSelected: (Int) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onToday: () -> Unit,
    onReset: () -> Unit
) {
    val colors = LocalDatePickerColors.current
    // All twelve months when the range spans at least a year, otherwise only the months inside it.
    val months = remember(minDate, maxDate) {
        val list = if (minDate.until(maxDate, DateTimeUnit.YEAR) >= 1) {
            Month.entries.map { month ->
                DropdownItem(
                    DateFormats.monthName(month.ordinal).replaceFirstChar { it.uppercase() },
                    month.ordinal,
                    ""
                )
            }
        } else {
            val items = ArrayList<DropdownItem>()
            // until counts whole months only. Example: minDate on day 1 of March and maxDate on
            // day 1 of May give until = 2, so count = 3 and the list holds March, April and May in
            // order.
            val count = minDate.until(maxDate, DateTimeUnit.MONTH) + 1
            for (index in 0 until count) {
                val month = minDate.plus(index, DateTimeUnit.MONTH).month
                items.add(
                    DropdownItem(
                        DateFormats.monthName(month.ordinal).replaceFirstChar { it.uppercase() },
                        month.ordinal,
                        ""
                    )
                )
            }
            items
        }
        list.toImmutableList()
    }
    val selectedMonth = remember(displayed) {
        mutableStateOf(
            DropdownItem(
                DateFormats.monthName(displayed.month.ordinal).replaceFirstChar { it.uppercase() },
                displayed.month.ordinal,
                ""
            )
        )
    }
    val years = remember(minDate, maxDate) {
        val items = ArrayList<DropdownItem>()
        // Whole years plus one. Example: minDate on 1 January of year Y and maxDate on 31 December
        // of Y+2 give until = 2, so count = 3 and the items are Y, Y+1 and Y+2.
        val count = minDate.until(maxDate, DateTimeUnit.YEAR) + 1
        for (index in 0 until count) {
            val year = minDate.year + index
            items.add(DropdownItem(year.toString(), year, ""))
        }
        items.toImmutableList()
    }
    val selectedYear = remember(displayed) {
        mutableStateOf(DropdownItem(displayed.year.toString(), displayed.year, ""))
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        AppIconButton(
            icon = Res.drawable.doubleArrowLeft,
            size = IconSize.M,
            tint = colors.navigationIconTint,
            enabled = true,
            onClick = onReset
        )
        AppIconButton(
            icon = Res.drawable.arrowLeft,
            size = IconSize.M,
            tint = colors.navigationIconTint,
            enabled = true,
            onClick = onPrevious
        )
    }
    Row(Modifier.weight(1f)) {
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Center) {
            AppDropdown(
                modifier = Modifier.fillMaxWidth(),
                items = months,
                selected = selectedMonth.value,
                onItemSelected = { item -> onMonthSelected(item.value) },
                size = TextFieldSize.S,
                maxLines = 1,
                colors = colors.textFieldColors
            )
        }
        Spacer(Modifier.width(LocalDimensions.current.spacingSmall))
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Center) {
            // openCount goes up on every expansion, which restarts the LaunchedEffect even when
            // yearScrollIndex has not changed. Without it, reopening the list after the user had
            // scrolled it would leave it where they stopped, because listState persists between
            // openings.
            val openCount = remember { mutableStateOf(0) }
            val listState = rememberLazyListState()
            // Scrolls the year list to the requested position each time it is opened.
            LaunchedEffect(openCount.value, yearScrollIndex) {
                // yearScrollIndex is used directly as an item index into years, and scrollToItem
                // jumps there without animation.
                listState.scrollToItem(yearScrollIndex)
            }
            AppDropdown(
                modifier = Modifier.fillMaxWidth(),
                items = years,
                selected = selectedYear.value,
                onItemSelected = { item -> onYearSelected(item.value) },
                listState = listState,
                onExpandedChange = { expanded -> if (expanded) openCount.value += 1 },
                size = TextFieldSize.S,
                maxLines = 1,
                colors = colors.textFieldColors
            )
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        AppIconButton(
            icon = Res.drawable.arrowRight,
            size = IconSize.M,
            tint = colors.navigationIconTint,
            enabled = true,
            onClick = onNext
        )
        AppIconButton(
            icon = Res.drawable.doubleArrowRight,
            size = IconSize.M,
            tint = colors.navigationIconTint,
            enabled = true,
            onClick = onToday
        )
    }
}

/**
 * Public text field for typing a date, with a calendar icon that opens the picker. The text is
 * forwarded unchanged to onValueChanged. Formatting is only visual, applied through the mask's
 * visualTransformation for the pattern ##.##.####. The caller's keyboardOptions are copied with
 * keyboardType forced to Unspecified, whatever the caller passed.
 */
@Composable
fun DateTextField(
    modifier: Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    onOpenDatePickerClick: () -> Unit,
    label: FieldLabel,
    supportingText: String?,
    isError: Boolean,
    enabled: Boolean = true,
    readOnly: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    colors: TextFieldColors,
    style: TextFieldStyle = textFieldStyle(TextFieldSize.M),
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onFocusChanged: (Boolean) -> Unit,
    events: TextFieldEvents,
    onClear: () -> Unit = {}
) {
    // The mask state is recreated whenever value changes, and its lambda captures that value.
    val maskState = remember(value) { mutableStateOf(MaskedInputState("##.##.####", '_') { value }) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // The placeholder is resolved against the current Context and is resolved again only when the
    // Context changes.
    val placeholder = remember(context) {
        mutableStateOf(TextResource.from(Res.string.dateInputPlaceholder).resolve(context))
    }.value
    // Tapping the calendar icon first hides the soft keyboard, if a controller is available, then
    // calls onOpenDatePickerClick; the icon is enabled and disabled together with the field.
    BaseTextField(
        modifier = modifier,
        value = value,
        onValueChange = { newValue -> onValueChanged(newValue) },
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        isError = isError,
        enabled = enabled,
        readOnly = readOnly,
        maxLines = maxLines,
        colors = colors,
        style = style,
        visualTransformation = maskState.value.visualTransformation,
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Unspecified),
        keyboardActions = keyboardActions,
        onFocusChanged = onFocusChanged,
        trailingIcon = {
            AppIconButton(
                icon = Res.drawable.calendar,
                size = IconSize.M,
                enabled = enabled,
                onClick = {
                    keyboardController?.hide()
                    onOpenDatePickerClick()
                }
            )
        },
        events = events,
        onClear = onClear
    )
}

/**
 * Weekday label, uppercased with Locale.ROOT and centred in its weighted slot.
 */
@Composable
internal fun WeekdayHeaderLabel(modifier: Modifier, text: StringResource, color: Color) {
    val upper = stringResource(text).uppercase(Locale.ROOT)
    Text(
        text = upper,
        modifier = modifier
            .fillMaxWidth()
            .padding(LocalDimensions.current.spacingMedium),
        color = color,
        textAlign = TextAlign.Center,
        style = LocalTypography.current.body.regular.medium
    )
}

/**
 * Seven equal-weight labels run Monday to Sunday, matching the grid, where the first column is ISO
 * day 1. Saturday and Sunday use weekendText instead of weekdayText.
 */
@Composable
internal fun WeekdayHeaderRow(modifier: Modifier) {
    val colors = LocalDatePickerColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.separatorColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WeekdayHeaderLabel(Modifier.weight(1f), Res.string.weekdayMonday, colors.weekdayText)
        WeekdayHeaderLabel(Modifier.weight(1f), Res.string.weekdayTuesday, colors.weekdayText)
        WeekdayHeaderLabel(Modifier.weight(1f), Res.string.weekdayWednesday, colors.weekdayText)
        WeekdayHeaderLabel(Modifier.weight(1f), Res.string.weekdayThursday, colors.weekdayText)
        WeekdayHeaderLabel(Modifier.weight(1f), Res.string.weekdayFriday, colors.weekdayText)
        WeekdayHeaderLabel(Modifier.weight(1f), Res.string.weekdaySaturday, colors.weekendText)
        WeekdayHeaderLabel(Modifier.weight(1f), Res.string.weekdaySunday, colors.weekendText)
    }
}

/**
 * Emits count consecutive day cells starting at startDate, each keyed by its ISO date string. Keys
 * in a lazy grid must be unique; here they are, because the leading, current and trailing sections
 * cover consecutive dates that do not overlap. The item body recomputes the date instead of
 * sharing it with the key lambda.
 */
internal fun LazyGridScope.MonthLazyItem(
    count: Int,
    startDate: LocalDate,
    isCurrentMonth: Boolean,
    selectionStart: LocalDate?,
    selectionEnd: LocalDate?,
    minDate: LocalDate,
    maxDate: LocalDate,
    onDayClick: (LocalDate) -> Unit
) {
    items(
        count = count,
        key = { index -> startDate.plus(index, DateTimeUnit.DAY).toString() }
    ) { index ->
        val date = startDate.plus(index, DateTimeUnit.DAY)
        CalendarDayCell(date, isCurrentMonth, selectionStart, selectionEnd, minDate, maxDate) { onDayClick(date) }
    }
}

/**
 * Fills the grid for the month of displayed, which must be day 1 of that month: leading days are
 * counted back from it, and trailing days start at displayed plus one month. lastWeekday is an ISO
 * number with Monday as 1, and firstWeekday is treated the same way. Leading cells, month days and
 * trailing cells together make whole weeks. Example: a 31-day month starting on Wednesday (3) gets
 * 2 leading cells; its last day is a Friday (5), which gives 2 trailing cells, for 35 cells or
 * five rows.
 */
internal fun LazyGridScope.populateMonthItems(
    displayed: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    selectionStart: LocalDate?,
    selectionEnd: LocalDate?,
    hideAdjacentDays: Boolean,
    onDayClick: (LocalDate) -> Unit
) {
    val firstWeekday = CalendarMath.firstWeekdayOfMonth(displayed.year, displayed.month)
    val year = displayed.year
    val month = displayed.month
    val lastWeekday = LocalDate(year, month, CalendarMath.daysInMonth(year, month)).dayOfWeek.isoDayNumber
    val daysInMonth = CalendarMath.daysInMonth(displayed.year, displayed.month)
    // Days of the previous month that fill the first week.
    if (firstWeekday > 1) {
        val leadingCount = firstWeekday - 1
        // In range mode the leading days become one empty item spanning leadingCount columns. This
        // keeps day 1 under its weekday without showing clickable days from the other month.
        if (hideAdjacentDays) {
            item(span = { GridItemSpan(leadingCount) }) {}
        } else {
            // In the example, counting two days back from day 1 gives the last two days of the
            // previous month.
            MonthLazyItem(
                leadingCount,
                displayed.minus(leadingCount, DateTimeUnit.DAY),
                false,
                selectionStart,
                selectionEnd,
                minDate,
                maxDate,
                onDayClick
            )
        }
    }
    // These are the only cells passed isCurrentMonth = true.
    MonthLazyItem(daysInMonth, displayed, true, selectionStart, selectionEnd, minDate, maxDate, onDayClick)
    // Days of the next month that fill the last week.
    if (lastWeekday < 7) {
        // A Friday (5) leaves 2 cells, for Saturday and Sunday; a month ending on Sunday (7) skips
        // this block.
        val trailingCount = 7 - lastWeekday
        if (hideAdjacentDays) {
            item(span = { GridItemSpan(trailingCount) }) {}
            // This return ends the function right after the spacer, since nothing follows this
            // block.
            return
        }
        MonthLazyItem(
            trailingCount,
            displayed.plus(1, DateTimeUnit.MONTH),
            false,
            selectionStart,
            selectionEnd,
            minDate,
            maxDate,
            onDayClick
        )
    }
}
