/*
 * Renders one day cell of a date list. From the item index it derives the day as dates plus that
 * many days and keeps it in remembered state. It then remembers a click handler that reports that
 * day to onItemClick and draws CalendarDayCell, passing the range and highlight dates through
 * unchanged. The work is skipped when the flags show that nothing relevant changed.
 */
package app.calendar2

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.datetime.LocalDate
import render.ItemRenderer

class DatePickerItemContent(
    private val dates: LocalDate,
    private val isEnabled: Boolean,
    private val startDates: LocalDate,
    private val endDates: LocalDate,
    private val highlightedDates: LocalDate,
    private val disabledDates: LocalDate,
    private val onItemClick: (LocalDate) -> Unit,
) : ItemRenderer {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItem: Any,
        index: Any,
        composer: Any,
        changed: Any,
    ): Any {
        val itemOffset = index as Int
        val composer0 = composer as Composer
        var flags = changed as Int
        // When neither bit 16 nor bit 32 was supplied, the index is checked here: 32 marks it
        // changed and 16 marks it unchanged.
        if ((flags and 48) == 0) {
            flags = flags or (if (composer0.changed(itemOffset)) 32 else 16)
        }
        if (composer0.shouldExecute((flags and 145) != 144, flags and 1)) {
            // The day is rebuilt when dates changes, or when bit 32 is the only one of 16, 32 and
            // 64 that is set. For index 3 the day becomes three days after dates, carrying across
            // month ends.
            val keysChanged = composer0.changed(dates) or ((flags and 112) == 32)
            var monthRef = composer0.rememberedValue()
            if (keysChanged || monthRef === Composer.Empty) {
                monthRef = mutableStateOf(dates.plus(itemOffset, DateTimeUnit.DAY))
                composer0.updateRememberedValue(monthRef)
            }
            val monthState = monthRef as MutableState<LocalDate>
            val dayDate = monthState.value
            val callbackChanged = composer0.changed(onItemClick) or composer0.changed(monthState)
            var onClick = composer0.rememberedValue()
            if (callbackChanged || onClick === Composer.Empty) {
                // The lambda reads the state at click time instead of capturing dayDate, so it
                // reports the day currently held.
                onClick = { onItemClick(monthState.value) }
                composer0.updateRememberedValue(onClick)
            }
            CalendarDayCell(
                dayDate,
                isEnabled,
                startDates,
                endDates,
                highlightedDates,
                disabledDates,
                onClick as () -> Unit,
                composer0,
                6,
            )
        } else {
            composer0.skipToGroupEnd()
        }
        return Unit
    }
}
