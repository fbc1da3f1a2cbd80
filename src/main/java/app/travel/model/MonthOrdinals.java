/*
 * Builds a lookup once, at class load, from a java.time.Month ordinal to that month's number from
 * 1 to 12, so code can index it with month.ordinal().
 */
package app.travel.model;

import java.time.Month;

public abstract class MonthOrdinals {
    // Maps each month's ordinal to its one-based month number.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from Month.values(), so the twelve constants fill indices 0 to 11: JANUARY
        // (ordinal 0) maps to 1 and DECEMBER (ordinal 11) maps to 12.
        int[] mapping = new int[Month.values().length];
        try {
            // Each entry has its own catch, so a missing Month constant leaves its slot at 0
            // instead of aborting the static initializer.
            mapping[Month.JANUARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.FEBRUARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.MARCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.APRIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.MAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.JUNE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.JULY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.AUGUST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.SEPTEMBER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.OCTOBER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.NOVEMBER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Month.DECEMBER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
