/*
 * Builds its own EnumEntries list of java.time.Month values, matching MonthConstants.months.
 */
package app.calendar2;

import java.time.Month;

public abstract class MonthList {

    public static final kotlin.enums.EnumEntries months = kotlin.enums.EnumEntriesKt.enumEntries(Month.values());
}
