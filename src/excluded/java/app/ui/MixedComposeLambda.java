/*
 * Replays one of two composable calls as a Function2 taking a Composer and an int, choosing by
 * kind, which the constructor fixes. Kind 0 replays AppHelpers.ModalContainer and kind 1 replays
 * DatePickerContent.CalendarDayCell. The fields are shared slots whose meaning depends on kind, so
 * each branch casts them back to the types its constructor stored. The int argument is read but
 * its value is not used, and both branches return Unit.
 */
package app.ui;

import app.logging2.AppHelpers;

import app.calendar2.DatePickerContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MixedComposeLambda implements Function2 {
    public final int kind;

    public final Function0 arg1;
    public final Object arg2;
    /**
     * These slots are typed Comparable so both constructors can share them, which means every
     * value stored in them must implement Comparable.
     */
    public final Comparable arg3;
    public final Comparable arg4;
    public final Comparable arg5;
    public final Object arg6;
    public final boolean flagB;

    @Override 
    public final Object invoke(Object param1, Object param2) {
        int int2;
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                // This branch uses a fixed mask rather than one captured at construction, so every
                // replay passes the same flags.
                int2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
                Logging logging = (Logging) this.arg3;
                androidx.compose.runtime.internal.ComposableLambda composable = (androidx.compose.runtime.internal.ComposableLambda) this.arg6;
                AppHelpers.ModalContainer((androidx.compose.ui.Modifier) this.arg2, logging,
                        (DefaultProvider) this.arg4, (SessionViewModel) this.arg5, this.flagB, this.arg1, composable, composer, int2);
                return Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                int2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                kotlinx.datetime.LocalDate lastDate = (kotlinx.datetime.LocalDate) this.arg6;
                Function0 function0 = this.arg1;
                kotlinx.datetime.LocalDate currentDate = (kotlinx.datetime.LocalDate) this.arg2;
                // Argument order follows the kind-1 constructor: arg2 is the current date, arg3 to
                // arg5 are the next three dates, arg6 is the last date and arg1 is the callback.
                DatePickerContent.CalendarDayCell(currentDate, this.flagB, (kotlinx.datetime.LocalDate) this.arg3, (kotlinx.datetime.LocalDate) this.arg4, 
                        (kotlinx.datetime.LocalDate) this.arg5, lastDate, function0, composer, int2);
                return Unit.INSTANCE;
            }
        }
    }

    public MixedComposeLambda(androidx.compose.ui.Modifier modifier2, Logging logging, DefaultProvider defaultProvider, SessionViewModel composer,
                                boolean arg5, Function0 onDismiss, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.kind = 0;
        this.arg2 = modifier2;
        this.arg3 = logging;
        this.arg4 = defaultProvider;
        this.arg5 = composer;
        this.flagB = arg5;
        this.arg1 = onDismiss;
        this.arg6 = content;
    }

    /**
     * Despite their names, onDateSelected is a LocalDate stored as the last date argument, and
     * isSelectable is the Function0 callback.
     */
    public MixedComposeLambda(kotlinx.datetime.LocalDate currentDate, boolean isSelected, kotlinx.datetime.LocalDate selectedDate, kotlinx.datetime.LocalDate rangeStart, 
                                kotlinx.datetime.LocalDate rangeEnd, kotlinx.datetime.LocalDate onDateSelected, Function0 isSelectable, int disabledDates) {
        this.kind = 1;
        this.arg2 = currentDate;
        this.flagB = isSelected;
        this.arg3 = selectedDate;
        this.arg4 = rangeStart;
        this.arg5 = rangeEnd;
        this.arg6 = onDateSelected;
        this.arg1 = isSelectable;
    }
}
