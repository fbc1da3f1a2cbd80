package app.ui.compose5

import colors.AppColors
import app.calendar2.DefaultLocals
import app.date.DateFormats
import theme.AppTypography
import theme.Spacing
import theme.Spacings
import text.theme.Typography

/**
 * Kind 0 emits MonthHeader, kind 1 emits MonthLabel, and any other kind renders the title text
 * inline.
 */
class MonthHeaderItem(val month: bd.x_2, val kind: Int) : zc.c_2 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                o1 as M.j_2
                val composer = (o2 as l0.m_2) as l0.q_2
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.T(changed and 1, parametersChanged)) {
                    // Passes 0 as the changed flags, so the callee works out its own change state.
                    MonthCalendar.MonthHeader(null, this.month, composer, 0)
                } else {
                    composer.W()
                }
            }

            1 -> {
                o1 as M.j_2
                val composer = (o2 as l0.m_2) as l0.q_2
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.T(changed and 1, parametersChanged)) {
                    MonthCalendar.MonthLabel(null, this.month, composer, 0)
                } else {
                    composer.W()
                }
            }

            else -> {
                o1 as M.j_2
                val composer = (o2 as l0.m_2) as l0.q_2
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.T(changed and 1, parametersChanged)) {
                    val month = this.month
                    val monthChanged = composer.g(month)
                    // Title state is remembered per month
                    var title = composer.Q()
                    // Rebuilt when month differs from the last composition or the slot still holds
                    // the sentinel l0.l_2.a. Otherwise the stored title is reused.
                    if (monthChanged || title === l0.l_2.a) {
                        title = androidx.compose.runtime.d_2.j(DateFormats.monthTitle(month))
                        composer.n0(title)
                    }
                    // The state holds the string from DateFormats.monthTitle, which is read back
                    // as a String below.
                    val label: app.tasks2.X0 = title as l0.b0_2

                    // The medium spacing is read from LocalSpacing during composition, so a theme
                    // change takes effect on recomposition.
                    val modifier = androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.layout.d_2.c(x0.o_2.a, 1.0f),
                        0.0f,
                        (composer.k(Spacings.LocalSpacing) as Spacing).medium,
                        1
                    )

                    val value = label.value as String
                    // Style and color are read from composition locals just like the spacing.
                    val style = (composer.k(Typography.LocalTypography) as AppTypography).text.title.style
                    i0.y4_2.b(
                        value,
                        modifier,
                        (composer.k(DefaultLocals.LocalColors) as AppColors).textSecondary,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        r1.k_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        130040
                    )
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}
