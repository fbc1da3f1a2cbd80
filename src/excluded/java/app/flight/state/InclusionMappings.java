/*
 * Builds an int table once, at class load, indexed by InclusionStatus ordinal for switch dispatch:
 * slot 0 maps to 1, slot 2 maps to 2, and every other slot stays 0.
 */
package app.flight.state;

import model.InclusionStatus;

/**
 * Таблица переходов для switch по InclusionStatus.
 */
public abstract class InclusionMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[InclusionStatus.values().length];
        // Each write sits in its own try, so a NoSuchFieldError leaves only that slot at 0.
        try {
            InclusionStatus included = InclusionStatus.Included;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            InclusionStatus included = InclusionStatus.Included;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
