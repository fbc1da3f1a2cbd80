package app.ui.compose5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.date.capitalizedWeekdayDate
import app.date.monthsBetween
import app.date.today
import app.resources.AppResources
import app.search5.PriceRangeViewModel
import app.ui.theme.AccentColor
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import app.ui2.Icon
import app.travel.model.DateRange
import app.travel.model.NightRange
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.monthsUntil
import org.jetbrains.compose.resources.stringResource

@Composable
public fun dateTitle(
    modifier: Modifier = Modifier,
    date: LocalDate,
) {
    // The formatted text is rebuilt only when date changes, not on every recomposition.
    val text: String by remember(date) { mutableStateOf(date.capitalizedWeekdayDate) }
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = LocalTypography.current.title,
            color = LocalColors.current.text,
        )
    }
}

@Composable
public fun header(
    index: Int,
    onClick: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(28.dp),
                icon = AppResources.headerIcon,
                tint = AccentColor,
            )
            Spacer(
                modifier = Modifier.width(16.dp),
            )
            // Locale.ROOT keeps uppercasing independent of the device locale, so Turkish dotted
            // and dotless i rules never apply.
            Text(
                text = stringResource(AppResources.headerTitle).uppercase(Locale.ROOT),
                style = LocalTypography.current.label.copy(
                    color = AccentColor,
                    letterSpacing = 4.sp,
                ),
            )
        }
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        GroupRowElements(
            modifier = Modifier.fillMaxWidth(),
            range = 1..6,
            index = index,
            onClick = { onClick(it) },
        )
    }
}

@Composable
public fun monthTitle(
    modifier: Modifier = Modifier,
    date: LocalDate,
) {
    // The formatted text is rebuilt only when date changes.
    val text: String by remember(date) { mutableStateOf(date.capitalizedWeekdayDate) }
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = LocalTypography.current.title,
            color = LocalColors.current.text,
        )
    }
}

@Composable
public fun monthPager(
    modifier: Modifier,
    range: DateRange,
    month: NightRange,
    enabled: Boolean,
    cellSize: Float,
    onClick: (Int) -> Unit,
) {
    // Remembered without keys, so the first of the current month stays fixed while this composable
    // is in the composition, even if the month changes meanwhile.
    val firstDay: LocalDate = remember {
        val today = today()
        LocalDate(today.year, today.monthNumber, 1)
    }
    // Index of the range's end month, counted from the current month
    val remember: Int = remember(firstDay, range.to) {
        // If the end month is before the current month, the sum goes negative and is clamped to 0,
        // the top of the grid.
        val end = range.to
        val endMonth = LocalDate(end.year, end.monthNumber, 1)
        (firstDay.monthsBetween(endMonth) + firstDay.monthsUntil(endMonth) - 1).coerceAtLeast(0)
    }
    // This index only sets the starting scroll position on first composition. A later change to
    // range.to recomputes it but does not scroll a grid that already exists. It counts grid items,
    // not rows of seven.
    val state = rememberLazyGridState(remember)
    // The interop connection passes scroll deltas to an enclosing Android View parent, so
    // scrolling the grid can drive a scrolling container or sheet around it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()).fillMaxWidth(),
        state = state,
    ) {
        rangeMonthItems(firstDay, range, month, enabled, onClick, cellSize)
    }
}

@Composable
public fun controllerContent(
    modifier: Modifier = Modifier,
    controller: PriceRangeViewModel,
) {
    val value = controller.state.value
    PriceFilterHeader(
        state = value,
        onEvent = { controller.handleEvent(it) },
    )
}

@Composable
public fun monthSelector(
    modifier: Modifier,
    range: DateRange,
    selectedIndex: Int?,
    cellSize: Float,
    onClick: (Int) -> Unit,
) {
    // Same rules as in monthPager: the first day is fixed once, and the index below only sets the
    // initial scroll position.
    val firstDay: LocalDate = remember {
        val today = today()
        LocalDate(today.year, today.monthNumber, 1)
    }
    // Index of the range's end month, counted from the current month
    val remember: Int = remember(firstDay, range.to) {
        val end = range.to
        val endMonth = LocalDate(end.year, end.monthNumber, 1)
        (firstDay.monthsBetween(endMonth) + firstDay.monthsUntil(endMonth) - 1).coerceAtLeast(0)
    }
    val state = rememberLazyGridState(remember)
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()).fillMaxWidth(),
        state = state,
    ) {
        selectedMonthItems(firstDay, range, selectedIndex, onClick, cellSize)
    }
}
