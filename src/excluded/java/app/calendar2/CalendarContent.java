/*
 * Captures every argument of DatePickerContent.MonthAndYearDropdowns so the call can be repeated
 * later with only a Composer. The constructor only stores values. invoke casts its first argument
 * to Composer and ignores its second. It normalises the two stored flag words, forwards everything
 * in the same order and returns Unit.
 */
package app.calendar2;

import kotlinx.datetime.LocalDate;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CalendarContent implements Function2 {
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final LocalDate today;
    public final int firstDayOfWeek;
    public final Function1 onDayClick;
    public final Function1 onMonthChange;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onToday;
    public final Function0 onReset;
    /**
     * changedFlags and changed1 are the two changed-flag words that MonthAndYearDropdowns takes.
     * Their bit layout belongs to the Compose runtime, and this class only stores them.
     */
    public final int changedFlags;
    public final int changed1;

    public CalendarContent(
            LocalDate startDate,
            LocalDate endDate,
            LocalDate today,
            int firstDayOfWeek,
            Function1 onDayClick,
            Function1 onMonthChange,
            Function0 onPrevious,
            Function0 onNext,
            Function0 onToday,
            Function0 onReset,
            int changedFlags,
            int changed1
    ) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.today = today;
        this.firstDayOfWeek = firstDayOfWeek;
        this.onDayClick = onDayClick;
        this.onMonthChange = onMonthChange;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onToday = onToday;
        this.onReset = onReset;
        this.changedFlags = changedFlags;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Only the first word gets its lowest bit set before normalising. Under Compose's
        // changed-flag convention that bit makes the call run instead of being skipped. changed1
        // goes through updateChangedFlags without it.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        DatePickerContent.MonthAndYearDropdowns(
                this.startDate,
                this.endDate,
                this.today,
                this.firstDayOfWeek,
                this.onDayClick,
                this.onMonthChange,
                this.onPrevious,
                this.onNext,
                this.onToday,
                this.onReset,
                composer,
                updateChangedFlags,
                updateChangedFlags2
        );
        return Unit.INSTANCE;
    }
}
