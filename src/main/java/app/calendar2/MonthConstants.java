/*
 * Exposes the java.time.Month values as an EnumEntries list in declaration order.
 */
package app.calendar2;

import java.time.Month;

public abstract class MonthConstants {
    public static final kotlin.enums.EnumEntries months = kotlin.enums.EnumEntriesKt.enumEntries(Month.values());
}
