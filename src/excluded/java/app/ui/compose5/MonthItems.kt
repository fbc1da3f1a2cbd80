/*
 * Renders one compact day cell. From an item index it remembers the date that lies index days
 * after month, then remembers a DayClick of kind 1 built from that date state, and passes both
 * with dayState and weekOffset to MonthCalendar.CompactDayCell. It follows the same skip rule and
 * remember order as DayItems, but passes no modifier, no callbacks and no enabled flag.
 */
package app.ui.compose5

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import app.travel.model.DateRange

class MonthItems(
    val month: LocalDate,
    val dayState: DateRange,
    val weekOffset: Int?,
    val onClick: (LocalDate) -> Unit
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        o1 as M.j_2
        val index = o2 as Int
        val composer = o3 as androidx.compose.runtime.Composer
        var changed = o4 as Int
        // Record whether the item index changed since the last composition
        if ((changed and 0x30) == 0) {
            // When the caller leaves bits 0x30 unset, the composer is asked about the index: 32
            // marks it changed and 16 unchanged, so changed 0 becomes 16 for an unchanged index.
            changed = changed or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 32 else 16)
        }
        val parametersChanged = (changed and 0x91) != 144
        val composerImpl = composer as androidx.compose.runtime.ComposerImpl

        if (composerImpl.shouldExecute(parametersChanged, changed and 1)) {
            val month = this.month
            val monthChanged = composerImpl.changed(month)
            var remembered = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The date state is keyed on month alone; on first composition the slot holds
            // Composer.Empty and the state is created.
            if (monthChanged || remembered === empty) {
                remembered = androidx.compose.runtime.mutableStateOf(month.plus(index, DateTimeUnit.DAY))
                composerImpl.updateRememberedValue(remembered)
            }
            val day = remembered as androidx.compose.runtime.MutableState

            val value = day.value as LocalDate
            val dayChanged = composerImpl.changed(day.value as LocalDate)
            var onDayClick = composerImpl.rememberedValue()
            // The handler slot follows the date slot, so these reads must stay in this order
            // whenever the body runs.
            if (dayChanged || onDayClick === empty) {
                onDayClick = DayClick(1, onClick, day)
                composerImpl.updateRememberedValue(onDayClick)
            }

            MonthCalendar.CompactDayCell(
                value,
                dayState,
                this.weekOffset,
                onDayClick as () -> Unit,
                composerImpl,
                6
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
