/*
 * Maps Direction ordinals to switch case numbers, filled once when the class is first initialized.
 */
package app.compose2;

import ancillary.Direction;

public abstract class SortModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the Direction count; ordinals 0, 2 and 1 receive 1, 2 and 3, and unset slots
        // read 0.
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

    public SortModeMapping() {
    }
}
