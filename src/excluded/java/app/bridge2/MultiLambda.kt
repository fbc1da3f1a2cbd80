/*
 * Packs several unrelated callbacks into one Function1 whose branch caseId selects. The captured
 * values sit in four untyped slots plus one Float and are cast back in each branch. Id 0 drives
 * one animation frame, id 1 fills a lazy grid with a month calendar, id 2 fills a lazy column with
 * two optional sections and a trailing spacer, and any other id renders through a message list
 * composable. The two constructors differ only in argument order, so callers must pass the slots
 * in the order of the constructor they call.
 */
package app.bridge2

import M.h_2
import U0.y_2
import app.chat.DbQueryFunction
import app.collect.SharedList
import app.date.DateUtilsKt
import app.datetime.Date2
import app.datetime.DateArithmetic
import app.datetime.PrimaryOrder
import app.tasks2.ComposeValue
import androidx.compose.runtime.MutableState
import app.travel.model.DateRange
import app.ui.compose5.CalendarComposablesKt
import app.ui.compose5.DateLabelFormatter
import app.ui.compose5.MonthHeaderItem
import app.ui.compose5.MonthItems
import app.ui.compose5.SecondaryLambda
import app.ui.compose5.SpacerItem
import app.ui.content.DispatchFunction
import app.ui.core.ComposableLambda
import app.ui.lambda.LazyColumnScope
import app.ui.lazy.LazyItems
import app.ui.metrics.ScreenMetrics
import io.intercom.android.sdk.m5.conversation.ui.components.MessageListKt
import kotlin.jvm.internal.Ref

class MultiLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke; every id other than 0, 1 and 2 falls to the message list
     * branch.
     */
    val caseId: Int
    val arg0: Any?
    val floatArg: Float
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(arg0: Any?, floatArg: Float, arg1: Any?, arg2: ComposeValue?, arg3: Any?, caseId: Int) {
        this.caseId = caseId
        this.arg0 = arg0
        this.floatArg = floatArg
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val index = p1 as Long
                // The animation run is read from the shared reference on each call, not at
                // construction, so changes made between frames are seen; a null element throws
                // NullPointerException.
                val pointer = (arg0 as Ref.ObjectRef<*>).element
                AuthFeature.doAnimationFrame(
                    pointer!! as AnimationRun,
                    index,
                    floatArg,
                    arg1 as EditorActionListener,
                    arg2 as DraggableAnchorsState,
                    arg3 as Function1<Any?, Unit>
                )
                return Unit
            }
            1 -> {
                val scope = p1 as h_2
                val defaultMonth = arg0 as Date2
                // 0..12 is inclusive, so 13 months are laid out, starting from the month of
                // defaultMonth.
                for (clientMonth in 0..12) {
                    val startMonth = PrimaryOrder.monthUnit
                    val monthInfo = DateArithmetic.plus(
                        defaultMonth,
                        clientMonth,
                        startMonth
                    )
                    val monthDate = monthInfo.date
                    val firstWeekday =
                        DateUtilsKt.firstWeekdayOfMonth(monthDate.year, monthInfo.month())
                    val daysInMonth =
                        DateUtilsKt.daysInMonth(monthDate.year, monthInfo.month())
                    // The month number followed by the year serves as the header's grid key.
                    val monthKey = monthDate.monthValue.toString() + monthDate.year
                    val spanHeader = DispatchFunction(8)
                    val headerContent =
                        ComposableLambda(
                            MonthHeaderItem(monthInfo, 1),
                            true,
                            -366299944
                        )
                    LazyItems.gridItem(scope, monthKey, spanHeader, headerContent, 4)
                    // The leading offset cell is added only when the month does not start on
                    // weekday 1, so that the first day lands in the right column.
                    if (firstWeekday > 1) {
                        val spanSpacer = DbQueryFunction(firstWeekday, 3)
                        LazyItems.gridItem(
                            scope,
                            null as Any?,
                            spanSpacer,
                            CalendarComposablesKt.offsetCellContent,
                            5
                        )
                    }
                    val spanCalendar = DateLabelFormatter(monthInfo, 1)
                    val contentDepth = arg2 as Int?
                    val monthItems = MonthItems(
                        monthInfo,
                        arg1 as DateRange,
                        contentDepth,
                        arg3 as Function1<Any?, Any?>
                    )
                    // One grid cell for each day of the month, each drawn by MonthItems with the
                    // date range and callback taken from the slots.
                    LazyItems.gridItems(
                        scope,
                        daysInMonth,
                        spanCalendar,
                        ComposableLambda(monthItems, true, -248420271),
                        12
                    )
                }
                // After all the months, a single spacer sized by floatArg closes the grid.
                LazyItems.gridItem(
                    scope,
                    null as Any?,
                    DispatchFunction(7),
                    ComposableLambda(
                        SpacerItem(floatArg, 1),
                        true,
                        -528029324
                    ),
                    5
                )
                return Unit
            }
            2 -> {
                val columnScope = p1 as LazyColumnScope
                val upcoming = arg0 as SharedList<Any?>
                val onPrevious = arg1 as SharedList<Any?>
                val onUpcoming = arg3 as Function1<Any?, Any?>
                // Each section, with its header and subheader, is added only when its list is
                // non-empty; the trailing spacer is always added.
                if (upcoming.isNotEmpty()) {
                    LazyItems.columnItem(
                        columnScope,
                        null,
                        CalendarComposablesKt.firstListHeader,
                        3
                    )
                    LazyItems.columnItem(
                        columnScope,
                        null,
                        CalendarComposablesKt.firstListSubheader,
                        3
                    )
                    // Items in this section report through EventMapper id 29, which wraps the
                    // value in ResortSelected before calling onUpcoming.
                    CalendarComposablesKt.sectionItems(
                        columnScope,
                        upcoming,
                        onPrevious,
                        EventMapper(onUpcoming, 29)
                    )
                }
                val flights = arg2 as SharedList<Any?>
                if (flights.isNotEmpty()) {
                    LazyItems.columnItem(
                        columnScope,
                        null,
                        CalendarComposablesKt.secondListHeader,
                        3
                    )
                    LazyItems.columnItem(
                        columnScope,
                        null,
                        CalendarComposablesKt.secondListSubheader,
                        3
                    )
                    // The second list uses the same layout but reports through SecondaryLambda;
                    // both sections receive onPrevious.
                    CalendarComposablesKt.sectionItems(
                        columnScope,
                        flights,
                        onPrevious,
                        SecondaryLambda(onUpcoming, 0)
                    )
                }
                LazyItems.columnItem(
                    columnScope,
                    null,
                    ComposableLambda(
                        SpacerItem(floatArg, 5),
                        true,
                        975808018
                    ),
                    3
                )
                return Unit
            }
            else -> {
                val composer = p1 as y_2
                val acceptInput = arg1 as MutableState<Any?>
                val mutationState = arg2 as MutableState<Any?>
                // Returns whatever the composable returns, while the other branches return Unit.
                return MessageListKt.a(
                    arg0 as ScreenMetrics,
                    floatArg,
                    acceptInput,
                    mutationState,
                    arg3 as MutableState<Any?>,
                    composer
                )
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, with floatArg moved to fifth place and the
     * last slot typed as a function.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Function1<*, *>?, floatArg: Float, caseId: Int) {
        this.caseId = caseId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.floatArg = floatArg
    }
}
