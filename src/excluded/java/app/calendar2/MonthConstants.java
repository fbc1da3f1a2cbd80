package app.calendar2;

import j$.time.Month;

public abstract class MonthConstants {
    /**
     * Built from Month.values() exactly as MonthList.months is.
     */
    public static final rc.b_2 months = android.support.v4.media.session.a_2.E(Month.values());
}
