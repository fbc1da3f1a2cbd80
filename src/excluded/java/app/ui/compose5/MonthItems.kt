package app.ui.compose5

import app.travel.model.DateRange

/**
 * This is the compact variant of DayItems. It passes weekOffset, which may be null, to
 * CompactDayCell.
 */
class MonthItems(
    val month: bd.x_2,
    val dayState: DateRange,
    val weekOffset: Int?,
    val onClick: (bd.x_2) -> Unit
) : zc.d_2 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        o1 as M.j_2
        val index = o2 as Int
        val composer = o3 as l0.m_2
        var changed = o4 as Int
        // Record whether the item index changed since the last composition
        if ((changed and 0x30) == 0) {
            changed = changed or (if ((composer as l0.q_2).e(index)) 32 else 16)
        }
        // Skips only when bits 4 and 7 are set and bit 0 is clear, e.g. 0x90.
        val parametersChanged = (changed and 0x91) != 144
        val composerImpl = composer as l0.q_2

        if (composerImpl.T(changed and 1, parametersChanged)) {
            val month = this.month
            val monthChanged = composerImpl.g(month)
            var remembered = composerImpl.Q()
            val empty = l0.l_2.a
            // Keyed on month alone, so index is read only when the slot is first filled or month
            // changes.
            if (monthChanged || remembered === empty) {
                remembered = androidx.compose.runtime.d_2.j(bd.y_2.c(month, index, bd.p_2.a))
                composerImpl.n0(remembered)
            }
            val day = remembered as l0.b0_2

            val value = day.value as bd.x_2
            val dayChanged = composerImpl.g(day.value as bd.x_2)
            var onDayClick = composerImpl.Q()
            if (dayChanged || onDayClick === empty) {
                // Variant 1 of DayClick is recreated only when the day value changes.
                onDayClick = DayClick(1, onClick, day)
                composerImpl.n0(onDayClick)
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
            composerImpl.W()
        }
        return Unit
    }
}
