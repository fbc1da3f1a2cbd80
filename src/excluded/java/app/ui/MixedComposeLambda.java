package app.ui;

import app.logging2.AppHelpers;

import app.calendar2.DatePickerContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 calls ModalContainer and kind 1 calls CalendarDayCell. The slots are shared, so what each
 * holds depends on kind.
 */
public final class MixedComposeLambda implements Function2 {
    public final int kind;

    public final Function0 arg1;
    public final Object arg2;
    /**
     * Both constructors store into these Comparable fields, so Logging, DefaultProvider,
     * SessionViewModel and bd.x_2 must all implement Comparable.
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
                l0.m_2 composer = (l0.m_2) param1;
                ((Number) param2).intValue();
                // Both cases convert a constant rather than a constructor argument: 3457 here and
                // 7 below.
                int2 = l0.b_2.w(3457);
                Logging logging = (Logging) this.arg3;
                t0.c_2 composable = (t0.c_2) this.arg6;
                AppHelpers.ModalContainer((x0.r_2) this.arg2, logging,
                        (DefaultProvider) this.arg4, (SessionViewModel) this.arg5, this.flagB, this.arg1, composable, composer, int2);
                return Unit.a;
            }

            // Any kind other than 0 lands here, and the constructors only ever set 1.
            default: {
                l0.m_2 composer = (l0.m_2) param1;
                ((Number) param2).intValue();
                int2 = l0.b_2.w(7);
                bd.x_2 lastDate = (bd.x_2) this.arg6;
                Function0 function0 = this.arg1;
                bd.x_2 currentDate = (bd.x_2) this.arg2;
                DatePickerContent.CalendarDayCell(currentDate, this.flagB, (bd.x_2) this.arg3, (bd.x_2) this.arg4, 
                        (bd.x_2) this.arg5, lastDate, function0, composer, int2);
                return Unit.a;
            }
        }
    }

    public MixedComposeLambda(x0.r_2 modifier2, Logging logging, DefaultProvider defaultProvider, SessionViewModel composer,
                                boolean arg5, Function0 onDismiss, t0.c_2 content, int changed) {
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
     * The parameter named onDateSelected is a date. It is stored in arg6 and passed as lastDate.
     */
    public MixedComposeLambda(bd.x_2 currentDate, boolean isSelected, bd.x_2 selectedDate, bd.x_2 rangeStart, 
                                bd.x_2 rangeEnd, bd.x_2 onDateSelected, Function0 isSelectable, int disabledDates) {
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
