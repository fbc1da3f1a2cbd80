package app.ui.compose5

import app.travel.model.DateRange
import app.travel.model.NightRange

/**
 * One instance serves every day of month. The item index is the day's zero-based offset.
 */
class DayItems(
    val month: bd.x_2,
    val dayState: DateRange,
    val callbacks: NightRange,
    val enabled: Boolean,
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
        // Equals 144 only when bits 4 and 7 are set and bit 0 is clear, e.g. changed = 0x90. Every
        // other value counts as changed.
        val parametersChanged = (changed and 0x91) != 144
        val composerImpl = composer as l0.q_2

        if (composerImpl.T(changed and 1, parametersChanged)) {
            val month = this.month
            val monthChanged = composerImpl.g(month)
            var remembered = composerImpl.Q()
            val empty = l0.l_2.a
            // The remembered day depends only on month. index is applied only when month changes
            // or the slot is still empty.
            if (monthChanged || remembered === empty) {
                remembered = androidx.compose.runtime.d_2.j(bd.y_2.c(month, index, bd.p_2.a))
                composerImpl.n0(remembered)
            }
            val day = remembered as l0.b0_2

            val modifier = androidx.compose.foundation.layout.c_2.j(x0.o_2.a, 1)
            val value = day.value as bd.x_2
            val dayChanged = composerImpl.g(day.value as bd.x_2)
            var onDayClick = composerImpl.Q()
            // The click action is rebuilt only when the day value changes, so DayCell receives a
            // stable lambda otherwise.
            if (dayChanged || onDayClick === empty) {
                onDayClick = DayClick(0, onClick, day)
                composerImpl.n0(onDayClick)
            }

            // 6 is passed as the changed flags.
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
            composerImpl.W()
        }
        return Unit
    }
}
