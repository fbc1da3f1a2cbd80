/*
 * Turns a day number into a label by joining it with the stored date's month value and year.
 */
package app.ui.compose5;

import kotlin.jvm.functions.Function1;

import dates.Date2;

public final class DateLabelFormatter implements Function1 {
    public final int variant;
    public final Date2 date;

    public DateLabelFormatter(Date2 date, int variant) {
        this.variant = variant;
        this.date = date;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0: {
                int day = ((Integer) p1).intValue();
                // No separators are added, so day 12 with month 7 gives "127" followed by the year
                // digits; every variant builds this same string.
                return "" + day + this.date.date.getMonthValue() + this.date.date.getYear();
            }
            case 1: {
                int day = ((Integer) p1).intValue();
                return "" + day + this.date.date.getMonthValue() + this.date.date.getYear();
            }
            default: {
                int day = ((Integer) p1).intValue();
                return "" + day + this.date.date.getMonthValue() + this.date.date.getYear();
            }
        }
    }
}
