/*
 * Holds a lookup table from Direction ordinals to switch case numbers, filled once in the static
 * block.
 */
package app.compose2;

import ancillary.Direction;

public abstract class FilterModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Ordinals 0, 2 and 1 get cases 1, 2 and 3; a NoSuchFieldError leaves that slot at 0, as
        // are any further slots.
        int[] is = new int[Direction.values().length];
        try {
            Direction direction = Direction.Both;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Direction direction = Direction.Both;
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Direction direction = Direction.Both;
            is[1] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }

    public FilterModeMapping() {
    }
}
