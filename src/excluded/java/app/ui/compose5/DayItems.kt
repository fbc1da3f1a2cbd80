/*
 * Renders one day cell of a month grid. From the item index it remembers the date that lies index
 * days after month, then remembers a click handler built from that date state, and passes both
 * with dayState, callbacks and enabled to MonthCalendar.DayCell. The two remembered slots are read
 * in a fixed order, first the date state and then the handler. The body is skipped when the change
 * mask shows nothing relevant changed.
 */
package app.ui.compose5

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import app.travel.model.DateRange
import app.travel.model.NightRange

class DayItems(
    val month: LocalDate,
    val dayState: DateRange,
    val callbacks: NightRange,
    val enabled: Boolean,
    val onClick: (LocalDate) -> Unit
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * o1 is only cast to M.j_2 and otherwise unused; o2 is the item index, o3 the composer and o4
     * the change bit mask, and a value of another type makes the matching cast throw.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        o1 as M.j_2
        val index = o2 as Int
        val composer = o3 as androidx.compose.runtime.Composer
        var changed = o4 as Int
        // Record whether the item index changed since the last composition
        if ((changed and 0x30) == 0) {
            changed = changed or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 32 else 16)
        }
        // (changed and 0x91) equals 144 only when bits 0x80 and 0x10 are set and bit 0 is clear:
        // changed 0x90 skips, while 0xA0 (index changed) or 0x91 runs the body.
        val parametersChanged = (changed and 0x91) != 144
        val composerImpl = composer as androidx.compose.runtime.ComposerImpl

        if (composerImpl.shouldExecute(parametersChanged, changed and 1)) {
            val month = this.month
            val monthChanged = composerImpl.changed(month)
            var remembered = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The date state is rebuilt only when month differs from the last composition or the
            // slot is still empty; index 0 yields month itself, and index 4 yields the date four
            // days later.
            if (monthChanged || remembered === empty) {
                remembered = androidx.compose.runtime.mutableStateOf(month.plus(index, DateTimeUnit.DAY))
                composerImpl.updateRememberedValue(remembered)
            }
            val day = remembered as androidx.compose.runtime.MutableState

            val modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier, 1)
            val value = day.value as LocalDate
            // changed stores the date in its own slot, so this call and the rememberedValue calls
            // must run in the same order every time the body executes.
            val dayChanged = composerImpl.changed(day.value as LocalDate)
            var onDayClick = composerImpl.rememberedValue()
            // A new DayClick is stored only when the date differs or on first composition, so
            // DayCell keeps receiving the same handler object while the date is unchanged.
            if (dayChanged || onDayClick === empty) {
                onDayClick = DayClick(0, onClick, day)
                composerImpl.updateRememberedValue(onDayClick)
            }

            MonthCalendar.DayCell(
                modifier,
                value,
                dayState,
                callbacks,
                enabled,
                onDayClick as () -> Unit,
                composerImpl,
                6
            )
        } else {
            // Leaves the previously emitted cell in place without running the body.
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
