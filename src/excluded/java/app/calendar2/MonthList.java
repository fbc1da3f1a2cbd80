package app.calendar2;

import j$.time.Month;

public abstract class MonthList {

    /**
     * Built once from all twelve Month constants, January through December.
     */
    public static final rc.b_2 months = android.support.v4.media.session.a_2.E(Month.values());
}
