/*
 * One calendar row of seven day slots, where null means no cell.
 */
package app.calendar;

public final class WeekRow {

   public BooleanPreference[] days;
}
