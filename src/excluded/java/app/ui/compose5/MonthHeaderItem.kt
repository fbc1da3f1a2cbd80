/*
 * Supplies the header content for one month, choosing by kind among three renderings: kind 0
 * delegates to MonthCalendar.MonthHeader, kind 1 to MonthCalendar.MonthLabel, and any other value
 * draws a title in place. Each branch casts its arguments the same way and skips recomposition
 * when the change mask says nothing changed. The in-place title remembers a formatted month string
 * and reads spacing, typography and colors from composition locals, so it follows whatever values
 * the surrounding theme provides.
 */
package app.ui.compose5

import kotlinx.datetime.LocalDate
import colors.AppColors
import app.calendar2.DefaultLocals
import app.date.DateFormats
import theme.AppTypography
import theme.Spacing
import theme.Spacings
import text.theme.Typography

/**
 * month is fixed at construction; kind is read on every call and is not validated, so every value
 * other than 0 and 1 reaches the in-place title.
 */
class MonthHeaderItem(val month: LocalDate, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                o1 as M.j_2
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                // This is false only when bit 0x10 is set and bit 0 is clear: changed 16 skips,
                // while 0 or 17 runs the body.
                val parametersChanged = (changed and 0x11) != 16

                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    MonthCalendar.MonthHeader(null, this.month, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                o1 as M.j_2
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    MonthCalendar.MonthLabel(null, this.month, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                o1 as M.j_2
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    val month = this.month
                    val monthChanged = composer.changed(month)
                    // Title state is remembered per month
                    var title = composer.rememberedValue()
                    // The title string is recomputed only when month changed or on first
                    // composition, so DateFormats.monthTitle runs once per month rather than on
                    // every recomposition.
                    if (monthChanged || title === androidx.compose.runtime.Composer.Empty) {
                        title = androidx.compose.runtime.mutableStateOf(DateFormats.monthTitle(month))
                        composer.updateRememberedValue(title)
                    }
                    val label: androidx.compose.runtime.State = title as androidx.compose.runtime.MutableState

                    // consume reads the nearest provided Spacing, so the medium value follows the
                    // theme in scope.
                    val modifier = androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.Modifier, 1.0f),
                        0.0f,
                        (composer.consume(Spacings.LocalSpacing) as Spacing).medium,
                        1
                    )

                    val value = label.value as String
                    // Typography and colors are likewise read through composition locals each time
                    // this branch runs.
                    val style = (composer.consume(Typography.LocalTypography) as AppTypography).text.title.style
                    // Only the text, modifier, secondary text color, alignment and title style are
                    // set; the remaining arguments are passed as null, zero or false.
                    app.search.ui.y4_2.b(
                        value,
                        modifier,
                        (composer.consume(DefaultLocals.LocalColors) as AppColors).textSecondary,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        androidx.compose.ui.text.style.TextAlign(3),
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
                    // Skipping keeps the previous title and does not read the locals again.
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
