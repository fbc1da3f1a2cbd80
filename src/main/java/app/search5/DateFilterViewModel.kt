/*
 * Holds the date chooser's state, which is the selected DateVariant and the variants offered. The
 * offered list is built once, from today's date, when the view model is created, so it does not
 * follow a change of day while the view model lives. PreviousDateVariantState sets both the
 * selection and the full list. SelectedDateVariantState changes only the selection and passes it
 * on as a DateVariantHolder through sendEvent.
 */
package app.search5

import app.core2.StateViewModel
import date.today
import app.dates.FlagValues
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import app.travel.model.DateVariant
import app.travel.model.DateVariant.*
import app.travel.model.endInclusive
import app.travel.model.start
import java.time.Month

class DateFilterViewModel(
    initialState: HotDateChooserState = HotDateChooserState(DateVariant.NONE, persistentListOf())
) : StateViewModel<HotDateChooserState>(initialState) {
    /**
     * Computed at construction. The initial state holds an empty list until a
     * PreviousDateVariantState copies this one in.
     */
    val variants: List<DateVariant> = buildVariants()

    fun handleEvent(viewEvent: ActionState) {
        when (viewEvent) {
            is PreviousDateVariantState -> setState(
                HotDateChooserState(
                    selectedVariant = viewEvent.previousDateVariant,
                    variants = variants.toImmutableList()
                )
            )

            is SelectedDateVariantState -> {
                // Keeps the variants already in state, which stay empty if no
                // PreviousDateVariantState came first.
                setState(
                    HotDateChooserState(
                        selectedVariant = viewEvent.dateVariant,
                        variants = mutableState.value.variants
                    )
                )
                sendEvent(DateVariantHolder(viewEvent.dateVariant))
            }

        }

    }

    /**
     * Returns the offered variants sorted by enum declaration order, not by the order they were
     * added. For example, on 10 March it offers the three fixed spans, MAY_HOLIDAYS, one pair of
     * month-boundary variants, and MAY, JUNE, JULY and AUGUST.
     */
    private fun buildVariants(): List<DateVariant> {
        val variants = mutableListOf<DateVariant>()
        val todayDate = today()
        val currentMonth = todayDate.monthNumber
        // Adding one month wraps December to January, so nextMonth is 1 when currentMonth is 12.
        val nextMonth = todayDate.plus(1, DateTimeUnit.MONTH).monthNumber
        val dayOfMonth = todayDate.dayOfMonth

        variants.add(NEXT_3_DAYS)
        variants.add(NEXT_WEEK)
        variants.add(NEXT_2_WEEKS)

        // NEW_YEAR is offered from July through December and on 1 to 4 January.
        if (currentMonth >= 7 || (currentMonth == 1 && dayOfMonth <= 4)) {
            variants.add(NEW_YEAR)
        }

        val december = currentMonth >= 12
        val on2May = (currentMonth == 5) && dayOfMonth <= 2
        // MAY_HOLIDAYS is offered from January through April, on 1 and 2 May, and in December.
        if (currentMonth in 0..4 || december || on2May) {
            variants.add(MAY_HOLIDAYS)
        }


        val range = NEXT_2_WEEKS.range()

        // If the two-week window ends before the start of the current month's firstOfMonth
        // variant, the current month's lastOfMonth and next month's firstOfMonth are offered.
        // Otherwise the named first-of-month value for next month and next month's lastOfMonth are
        // offered.
        if (range.endInclusive < FlagValues.firstOfMonth(Month.of(currentMonth)).range().start) {
            variants.add(FlagValues.lastOfMonth(Month.of(currentMonth)))
            variants.add(FlagValues.firstOfMonth(Month.of(nextMonth)))
        } else {
            when (Month.of(nextMonth)) {
                Month.JANUARY -> variants.add(JANUARY_FIRST)
                Month.FEBRUARY -> variants.add(FEBRUARY_FIRST)
                Month.MARCH -> variants.add(MARCH_FIRST)
                Month.APRIL -> variants.add(APRIL_FIRST)
                Month.MAY -> variants.add(MAY_FIRST)
                Month.JUNE -> variants.add(JUNE_FIRST)
                Month.JULY -> variants.add(JULY_FIRST)
                Month.AUGUST -> variants.add(AUGUST_FIRST)
                Month.SEPTEMBER -> variants.add(SEPTEMBER_FIRST)
                Month.OCTOBER -> variants.add(OCTOBER_FIRST)
                Month.NOVEMBER -> variants.add(NOVEMBER_FIRST)
                Month.DECEMBER -> variants.add(DECEMBER_FIRST)
            }

            variants.add(FlagValues.lastOfMonth(Month.of(nextMonth)))
        }

        // The checks from here on add exactly four months, two to five months ahead, wrapping past
        // December. In March that gives MAY to AUGUST, and in December it gives FEBRUARY to MAY.
        if (currentMonth <= 1) variants.add(MARCH)
        if (currentMonth <= 2) variants.add(APRIL)
        if (currentMonth <= 3) variants.add(MAY)
        if (currentMonth <= 4) variants.add(JUNE)



        when (currentMonth) {
            in 2..5 -> variants.add(JULY)
        }

        when (currentMonth) {
            in 3..6 -> variants.add(AUGUST)
        }

        when (currentMonth) {
            in 4..7 -> variants.add(SEPTEMBER)
        }

        when (currentMonth) {
            in 5..8 -> variants.add(OCTOBER)
        }

        when (currentMonth) {
            in 6..9 -> variants.add(NOVEMBER)
        }

        when (currentMonth) {
            in 7..10 -> variants.add(DECEMBER)
        }

        when (currentMonth) {
            in 8..11 -> variants.add(JANUARY)
        }

        if (currentMonth >= 9) {
            variants.add(FEBRUARY)
        }

        if (currentMonth >= 10) {
            variants.add(MARCH)
        }

        if (currentMonth >= 11) {
            variants.add(APRIL)
        }

        if (currentMonth >= 12) {
            variants.add(MAY)
        }

        // Sorting by ordinal means the enum's declaration order decides the order in which
        // variants appear.
        return variants.sortedBy { it.ordinal }
    }


}
